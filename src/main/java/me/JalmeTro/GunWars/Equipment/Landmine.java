/*
 * Listens to every player interaction, and on a right click on a block it works out a direction
 * from the player's location and sets it on the clicked block's location.
 */
package me.JalmeTro.GunWars.Equipment;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Landmine implements Listener {

	@EventHandler
	@SuppressWarnings("deprecation")
	public void onInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		ItemStack mineplacer = new ItemStack(Material.WOOD_SPADE);
		ItemMeta mineplacerm = mineplacer.getItemMeta();
		mineplacerm.setDisplayName(ChatColor.BLUE + "Mine Placer");
		// Only block right-clicks reach this step, and for them getClickedBlock is non-null;
		// clicks in the air and left clicks do nothing.
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The player's location is raised by 5 on y before its direction is taken and scaled
			// by 10.
			event.getClickedBlock().getLocation().setDirection(p.getLocation().add(0, 5, 0).getDirection().multiply(10.0F));
		}
	}
}
