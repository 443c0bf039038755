/*
 * Gives the player who runs RPG a diamond horse armor whose blue display name holds only a
 * bracketed number pair, with three lore lines under it.
 */
package me.JalmeTro.GunWars.Commands;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RPGCommand implements CommandExecutor {
  
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		if(commandLabel.equalsIgnoreCase("RPG")) {
			ItemStack gun = new ItemStack(Material.DIAMOND_BARDING);
			ItemMeta gunm = gun.getItemMeta();
			// The name uses the same bracket form as the Sniper item, which has "<<5 : 5>>".
			gunm.setDisplayName(ChatColor.BLUE + "<<1 : 1>>");
			// Arrays.asList makes a fixed-size list whose three lines appear under the name in
			// this order: two purple control hints, then a yellow tagline.
			gunm.setLore(Arrays.asList(ChatColor.DARK_PURPLE + "Left Click - Fire Bullet", ChatColor.DARK_PURPLE + "Right Click - Zoom in & out", ChatColor.YELLOW + "From deep under the sea!"));
			gun.setItemMeta(gunm);
			p.getInventory().addItem(gun);
		}
		return true;
	}

}
