/*
 * Turns an iron horse armour item named as a sniper into a gun that fires a fast arrow on each
 * left-click in air and uses no ammo. The gun stack is rebuilt on every interact and compared with
 * the item used, so the name and lore must match exactly. Right-clicking air toggles walk speed. A
 * second handler sets the damage to 10 for arrows whose shooter holds iron horse armour.
 */
package me.SeltaTor.utilites.guns;

import java.util.ArrayList;

import me.SeltaTor.main.Main;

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

public class Sniper implements Listener{
	
	public static Main plugin;
	
	public Sniper(Main instance)
	{
		plugin = instance;
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		//Iron barding item < the sniper.
		ItemStack gun = new ItemStack(Material.IRON_BARDING);
		ItemMeta gunm = gun.getItemMeta(); // Just a quick item creator tools.
		gunm.setDisplayName(ChatColor.BLUE + "Sniper <<5 : 5>>"); 
		
		ArrayList<String> Lore = new ArrayList<String>();
		Lore.add(ChatColor.DARK_PURPLE + "Right Click Air - Zoom in & out.");
		gunm.setLore(Lore);
		
		ArrayList<String> Lore2 = new ArrayList<String>(Lore);
		Lore2.add(ChatColor.DARK_PURPLE + "Left Click Air - Shoot.");
		// This second setLore replaces the first, so the gun's lore holds both lines of Lore2, and
		// an item with only the first line does not match.
		gunm.setLore(Lore2);
		
		gun.setItemMeta(gunm); // Set the name.
			// Right click air detection.
			if(e.getAction().equals(Action.RIGHT_CLICK_AIR))
			{
				//Item in hand is the gun.
				if(!gun.equals(e.getItem())) return;
				// Zoom in when the right clickes with the gun.
				if(p.getItemInHand().equals(gun) && p.getWalkSpeed() == 0.2f)
				{
					// Walk speed toggles between -1 and the default 0.2. Any speed other than 0.2,
					// not only -1, is reset to 0.2.
					p.setWalkSpeed(-1f);
				}else p.setWalkSpeed(0.2f);
			}
			// Left click air fires.
			if(!e.getAction().equals(Action.LEFT_CLICK_AIR)) return;
			// No ammo check follows, so each matching left-click in air launches one arrow.
			if(!gun.equals(e.getItem())) return;
			Arrow a = e.getPlayer().launchProjectile(Arrow.class);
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
		// The check uses the item held when the arrow hits, so any iron horse armour in hand gives
		// that arrow 10 damage.
		if(!shooter.getItemInHand().getType().equals(Material.IRON_BARDING)) return;
		e.setDamage(10d);
	}
	
}
