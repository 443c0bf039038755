/*
 * On any item a player consumes, it sends a prefixed message, turns on flight, spawns an ender
 * dragon at the player, seats them on it, and sets their health to 20.
 */
package me.JalmeTro.GunWars.KillStreaks;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class DragonFire implements Listener {

	/**
	 * Chat prefix: "[GunWars] " in blue brackets, with a bold red "Gun" and a bold green "Wars".
	 */
	public String pn = ChatColor.BLUE + "[" + ChatColor.RED + ChatColor.BOLD + "Gun" + ChatColor.GREEN + ChatColor.BOLD + "Wars" + ChatColor.BLUE + "] ";
	
	@EventHandler
	public void onItemConsume(PlayerItemConsumeEvent e) {
		Player p = e.getPlayer();
		p.sendMessage(pn + ChatColor.LIGHT_PURPLE + " YOU CAN FLY NOW! GO KILL THEM!");
		p.setAllowFlight(true);
		p.setFlying(true);
		LivingEntity dragon = p.getWorld().spawnCreature(p.getLocation(), EntityType.ENDER_DRAGON);
		dragon.setPassenger(p);
		// 20.0 stands for twenty half-hearts.
		p.setHealth(20.0);
	}
	
}
