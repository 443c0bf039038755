/*
 * Gives the player who runs OPRPG two items, each added separately: a diamond horse armor named
 * "OPRPG" and a fireball charge named "Ammo".
 */
package me.JalmeTro.GunWars.Commands;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OPRPGCommand implements CommandExecutor {
  
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		if(commandLabel.equalsIgnoreCase("OPRPG")) {
			ItemStack gun = new ItemStack(Material.DIAMOND_BARDING);
			ItemMeta gunm = gun.getItemMeta();
			gunm.setDisplayName(ChatColor.BLUE + "OPRPG");
			gun.setItemMeta(gunm);
			// Any item that does not fit is not given, because the leftover map returned by
			// addItem is ignored.
			p.getInventory().addItem(gun);
			
			// The ammo is a single fireball charge for each use of the command.
			ItemStack ammo = new ItemStack(Material.FIREBALL);
			ItemMeta ammom = ammo.getItemMeta();
			ammom.setDisplayName(ChatColor.BLUE + "Ammo");
			// A fresh one-line list becomes the ammo's whole lore.
			ArrayList<String> Lore = new ArrayList<String>();
			Lore.add(ChatColor.DARK_PURPLE + "This is your ammo!");
			ammom.setLore(Lore);
			ammo.setItemMeta(ammom);
			p.getInventory().addItem(ammo);
		}
		return true;
	}

}
