/*
 * Turns a diamond horse armour item named OPRPG into a launcher that fires one fireball per
 * fire-charge ammo item. Each interact event rebuilds the gun and ammo stacks and compares them
 * with the item used, so only exact matches count. Right-clicking air toggles walk speed.
 * Left-clicking air spends one ammo, launches a fireball with yield 12 and schedules a refill 200
 * ticks later. A second handler sets fireball damage to 60 when the shooter holds diamond horse
 * armour.
 */
package me.SeltaTor.utilites.guns;

import java.util.ArrayList;

import me.SeltaTor.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OPRPG implements Listener{

	public static Main plugin;

	public OPRPG(Main instance)
	{
		plugin = instance;
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		final Player p = e.getPlayer();
		//Diamond barding item < Op RPG.
		final ItemStack gun = new ItemStack(Material.DIAMOND_BARDING);
		{
			ItemMeta gunm = gun.getItemMeta(); // Just a quick item creator tools.
			gunm.setDisplayName(ChatColor.BLUE + "OPRPG");
			gun.setItemMeta(gunm); // Set the name.
		}
		final ItemStack ammo = new ItemStack(Material.FIREBALL);
		{
			ItemMeta ammom = ammo.getItemMeta();
			ammom.setDisplayName(ChatColor.BLUE + "Ammo");
			ArrayList<String> Lore = new ArrayList<String>();
			Lore.add(ChatColor.DARK_PURPLE + "This is your ammo!");
			ammom.setLore(Lore);
			ammo.setItemMeta(ammom);
		}
		// Right click air detection.
		if(e.getAction() == Action.RIGHT_CLICK_AIR)
		{
			//Item in hand is the gun.
			if(!gun.equals(e.getItem())) return;
			// Zoom in when the right clickes with the gun.
			if(p.getItemInHand().equals(gun) && p.getWalkSpeed() == 0.2f)
				p.setWalkSpeed(-1f);
			else p.setWalkSpeed(0.2f);
		}
		
		// A right-click in air also reaches this check and stops here, so only a left-click in air
		// gets to the firing code.
		if(e.getAction() != Action.LEFT_CLICK_AIR) return;
		if(!gun.equals(e.getItem())) return;
		if(!p.getInventory().contains(ammo)) return;
		// Without ammo the method has already returned, so no fireball is launched and no refill
		// is scheduled.
		p.getInventory().removeItem(ammo);
		Fireball f = e.getPlayer().launchProjectile(Fireball.class);
		f.setVelocity(p.getLocation().getDirection().multiply(2.5f));
		p.getWorld().playEffect(p.getLocation(), Effect.BOW_FIRE, 10);
		// A yield of 12 sets the strength of this fireball's explosion on impact.
		f.setYield(12f);
		// Give the ammo back after 10 seconds.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

			@Override
			public void run() {
				// Each shot schedules its own task, and a task adds one ammo only if the player
				// holds none when it runs.
				if(!p.getInventory().contains(ammo))
				{
					p.getInventory().addItem(ammo);
					p.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD
							+ "Ammo added!");
				}else p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD
						+ "You have full ammo!");
			}
		}, 200L);
	}
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e)
	{
		if(!(e.getDamager() instanceof Fireball)) return;
		Fireball f = (Fireball) e.getDamager();
		if(!(f.getShooter() instanceof Player)) return;
		Player shooter = (Player) f.getShooter();
		// The item held at impact decides, so any diamond horse armour in hand gets the 60 damage.
		if(shooter.getItemInHand().getType() != Material.DIAMOND_BARDING)
			return;
		e.setDamage(60d);
	}
}
