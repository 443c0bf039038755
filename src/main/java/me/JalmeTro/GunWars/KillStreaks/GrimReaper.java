/*
 * When a player left-clicks air holding an item equal to a fresh single stick, it makes a
 * zero-power explosion at each online player, heals and buffs the clicker, then kills the
 * collected players 20 ticks later.
 */
package me.JalmeTro.GunWars.KillStreaks;

import java.util.ArrayList;

import me.SeltaTor.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GrimReaper implements Listener {

	/**
	 * The field is static, so each new GrimReaper replaces the plugin used for scheduling by every
	 * instance.
	 */
	public static Main plugin;
	public GrimReaper(Main instance) {
		plugin = instance;
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack gun = new ItemStack(Material.STICK);
		
		if(e.getAction() != Action.LEFT_CLICK_AIR) {
			return;
		}
		// ItemStack equality also checks amount and meta, so a renamed stick or a stack of two
		// does not match.
		if(e.getItem() == null || !e.getItem().equals(gun)) {
			return;
		}
		ArrayList<Player> players = new ArrayList<Player>();
		for(Player pl : Bukkit.getOnlinePlayers()) {
			p.setHealth(20.0);
			players.add(pl);
			// Removing the clicker right after each add keeps them out of the list, so they are
			// never killed.
			players.remove(p);
			pl.getWorld().createExplosion(pl.getLocation(), 0.0F);
			// The effect lasts Integer.MAX_VALUE ticks at amplifier 3 and is applied again on
			// every pass.
			p.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, Integer.MAX_VALUE, 3));
			// one second later, kill every player collected above
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				
				@Override
				public void run() {
					// The list is shared, so by the time any of the tasks runs it holds every
					// online player except the clicker.
					for(Player pl : players) {
						pl.setHealth(0.0);
					}
				}
			}, 20L);
		}
	}
}
