/*
 * Gives the player who runs Sniper an iron horse armor named "Sniper <<5 : 5>>" in blue, with a
 * two-line purple lore built in two steps.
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

public class SniperCommand implements CommandExecutor {
  
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		if(commandLabel.equalsIgnoreCase("Sniper")) {
			ItemStack gun = new ItemStack(Material.IRON_BARDING);
			ItemMeta gunm = gun.getItemMeta();
			gunm.setDisplayName(ChatColor.BLUE + "Sniper <<5 : 5>>");
			ArrayList<String> Lore = new ArrayList<String>();
			Lore.add(ChatColor.DARK_PURPLE + "Right Click Air - Zoom in & out.");
			// This first lore, holding only the zoom line, is replaced three lines later.
			gunm.setLore(Lore);
			// Lore2 copies Lore and then adds the shoot line, so the final lore reads zoom line
			// first, then shoot line.
			ArrayList<String> Lore2 = new ArrayList<String>(Lore);
			Lore2.add(ChatColor.DARK_PURPLE + "Left Click Air - Shoot.");
			gunm.setLore(Lore2);
			gun.setItemMeta(gunm);
			p.getInventory().addItem(gun);
		}
		return true;
	}

}
