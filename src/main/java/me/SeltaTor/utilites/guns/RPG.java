package me.SeltaTor.utilites.guns;

import java.util.Arrays;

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

/**
 * Single-shot fireball launcher; firing swaps the loaded gun for an unloaded copy for 10 seconds.
 */
public class RPG implements Listener{

	public static Main plugin;

	public RPG(Main instance)
	{
		plugin = instance;
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		final Player p = e.getPlayer();
		//Diamond barding item < RPG.
		final ItemStack gun = new ItemStack(Material.DIAMOND_BARDING); {

			ItemMeta gunm = gun.getItemMeta(); // Just a quick item creator tools.
			gunm.setDisplayName(ChatColor.BLUE + "<<1 : 1>>");
			gunm.setLore(Arrays.asList(ChatColor.DARK_PURPLE + "Left Click - Fire Bullet",
					ChatColor.DARK_PURPLE + "Right Click - Zoom in & out",
					ChatColor.YELLOW + "From deep under the sea!"
					));
			gun.setItemMeta(gunm); // Set the name.
		}
		// Unloaded version of the gun, shown while reloading.
		final ItemStack gun2 = new ItemStack(Material.DIAMOND_BARDING);

		// gunm2 is only applied when firing, so gun2 has no name or lore before the first shot.
		ItemMeta gunm2 = gun2.getItemMeta(); // create a diffrent item meta
		gunm2.setDisplayName(ChatColor.BLUE + "<<0 : 1>>");
		gunm2.setLore(Arrays.asList(ChatColor.DARK_PURPLE + "Left Click - Fire Bullet",
				ChatColor.DARK_PURPLE + "Right Click - Zoom in & out",
				ChatColor.YELLOW + "From deep under the sea!"
				));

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
		// Left click air fires.
		if(e.getAction() != Action.LEFT_CLICK_AIR) return;
		// Only the loaded gun matches, so the unloaded copy cannot fire during the reload.
		if(!gun.equals(e.getItem())) return;
		gun2.setItemMeta(gunm2);
		// removeItem takes the first matching stack, and addItem puts the copy in the first free
		// slot, not always the hand.
		p.getInventory().removeItem(gun); // Swap the loaded gun for the unloaded one.
		p.getInventory().addItem(gun2);

		Fireball f = e.getPlayer().launchProjectile(Fireball.class);
		f.setVelocity(p.getLocation().getDirection().multiply(5f));
		// Here yield is explosion power 4, unlike Main's setYield, which controls block drops.
		f.setYield(4f);
		p.getWorld().playEffect(p.getLocation(), Effect.BOW_FIRE, 10);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

			@Override
			public void run() {
				// If the unloaded copy is gone by now, the loaded gun is still added back.
				p.getInventory().removeItem(gun2); // swapp the item repeat prossess from above
				p.getInventory().addItem(gun);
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
		if(shooter.getItemInHand().getType() != Material.DIAMOND_BARDING)
			return;
		// 20 damage, which is 10 hearts, while any diamond barding is held at impact.
		e.setDamage(20d);
	}
}
