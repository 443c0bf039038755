/*
 * Turns a golden horse armour item named Light Machine Gun into a gun that spends one ammo arrow
 * for each arrow it fires. Every interact event rebuilds the gun and ammo stacks and compares them
 * with the item used, so only exact matches count. Right-clicking air toggles walk speed,
 * right-clicking a block schedules an ammo refill, and left-clicking air fires. A second handler
 * sets the damage of arrows whose shooter holds golden horse armour.
 */
package me.SeltaTor.utilites.guns;

import java.util.ArrayList;

import me.SeltaTor.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LMG implements Listener{

	public static Main plugin;

	public LMG(Main instance)
	{
		plugin = instance;
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{

		final Player p = e.getPlayer();
		//Gold barding item < the LMG.
		final ItemStack gun = new ItemStack(Material.GOLD_BARDING); {

			ItemMeta gunm = gun.getItemMeta(); // Just a quick item creator tools.
			gunm.setDisplayName(ChatColor.BLUE + "Light Machine Gun");
			gun.setItemMeta(gunm); // Set the name.
		}
		final ItemStack ammo = new ItemStack(Material.ARROW);
		{
			ItemMeta ammom = ammo.getItemMeta();
			ammom.setDisplayName(ChatColor.BLUE + "Ammo");
			// Made the lore message.
			ArrayList<String> Lore = new ArrayList<String>();
			Lore.add(ChatColor.DARK_PURPLE + "This is your ammo!");
			ammom.setLore(Lore);
			// Meta set.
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

		}else if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			// Each right-click on a block schedules its own refill task. Whether ammo is present
			// is checked when the task runs, not at the click.
			if(!gun.equals(e.getItem())) return;
			// Refill the ammo after 10 seconds.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

				@Override
				public void run() {
					// A refill happens only when no matching ammo stack is found. Every empty slot
					// from 1 to 35 then gets one ammo arrow and slot 0 is skipped, so 30 empty
					// slots in that range give 30 arrows.
					if(!p.getInventory().contains(ammo))
					{
						for(int i = 1; i <= 35; i++)
							if(p.getInventory().getItem(i) == null)
								p.getInventory().setItem(i, ammo);
						p.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD
								+ "Ammo added!");
					}else p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD
							+ "You have full ammo!");
				}
			}, 200L);
		}
		// Left click air fires.
		if(e.getAction() != Action.LEFT_CLICK_AIR) return;
		if(!gun.equals(e.getItem()))
			return;
		// Firing needs a matching ammo stack, and removeItem takes away one ammo arrow per shot.
		if(!p.getInventory().contains(ammo)) return;
		p.getInventory().removeItem(ammo);
		Arrow a = e.getPlayer().launchProjectile(Arrow.class);
		// The look direction is scaled by 1000, so a unit direction becomes a velocity of length
		// 1000.
		a.setVelocity(p.getLocation().getDirection().multiply(1000f));
		p.getWorld().playEffect(p.getLocation(), Effect.BOW_FIRE, 10);
	}

	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e)
	{
		if(!(e.getDamager() instanceof Arrow)) return;
		Arrow a = (Arrow) e.getDamager();
		if(!(a.getShooter() instanceof Player)) return;
		Player shooter = (Player) a.getShooter();
		// This checks what the shooter holds when the arrow hits, not what fired it, and sets the
		// damage of any such arrow to 2.
		if(shooter.getItemInHand().getType() != Material.GOLD_BARDING)
			return;
		e.setDamage(2d);
	}
}
