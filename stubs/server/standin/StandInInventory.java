// Stand-in for a player's inventory (CraftInventoryPlayer): 36 main slots and 4 armour slots
// (36-39) that keep copies of the stacks put in, and the held slot.
package standin;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory {

	public final PlayerInventory proxy = Serve.as(PlayerInventory.class, this);
	private final ItemStack[] slots = new ItemStack[40];
	private int held;

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null ? null : item.clone();
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInHand() {
		return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
	}

	public boolean contains(ItemStack item) {
		for (int i = 0; i < 36; i++)
			if (item.equals(slots[i])) return true;
		return false;
	}

	// Each item goes onto the first similar stack with room for it, else into the first empty main slot.
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int slot = 0;
			while (slot < 36 && !(items[i].isSimilar(slots[slot])
					&& slots[slot].getAmount() + items[i].getAmount() <= slots[slot].getMaxStackSize()))
				slot++;
			if (slot < 36) {
				slots[slot].setAmount(slots[slot].getAmount() + items[i].getAmount());
				continue;
			}
			slot = 0;
			while (slot < 36 && slots[slot] != null)
				slot++;
			if (slot < 36) setItem(slot, items[i]);
			else left.put(i, items[i]);
		}
		return left;
	}

	// Takes the given amount of each item from the similar stacks of the main slots.
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < 36 && amount > 0; slot++) {
				if (!items[i].isSimilar(slots[slot])) continue;
				int take = Math.min(amount, slots[slot].getAmount());
				amount -= take;
				if (take == slots[slot].getAmount()) slots[slot] = null;
				else slots[slot].setAmount(slots[slot].getAmount() - take);
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}
}
