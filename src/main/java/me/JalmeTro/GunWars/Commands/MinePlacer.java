/*
 * Gives the player who runs the mineplacer command one wooden spade named "Mine Placer" in blue,
 * the same material and name that the Landmine listener builds.
 */
package me.JalmeTro.GunWars.Commands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MinePlacer implements CommandExecutor {
  
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Non-player senders get nothing, yet true is returned so no usage text appears.
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		if(commandLabel.equalsIgnoreCase("mineplacer")) {
			ItemStack gun = new ItemStack(Material.WOOD_SPADE);
			ItemMeta gunm = gun.getItemMeta();
			gunm.setDisplayName(ChatColor.BLUE + "Mine Placer");
			gun.setItemMeta(gunm);
			p.getInventory().addItem(gun);
		}
		return true;
	}

}
