/*
 * Gives the player who runs the LMG command one gold horse armor renamed in blue to "Light Machine
 * Gun".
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

public class LMGCommand implements CommandExecutor {
  
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Console and other non-player senders get nothing, but true is still returned, so Bukkit
		// shows no usage message.
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		// The label is compared ignoring case, so any other label routed to this executor gives no
		// item.
		if(commandLabel.equalsIgnoreCase("LMG")) {
			ItemStack gun = new ItemStack(Material.GOLD_BARDING);
			ItemMeta gunm = gun.getItemMeta();
			gunm.setDisplayName(ChatColor.BLUE + "Light Machine Gun");
			gun.setItemMeta(gunm);
			p.getInventory().addItem(gun);
		}
		return true;
	}

}
