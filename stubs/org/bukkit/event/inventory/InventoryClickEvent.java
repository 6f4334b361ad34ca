// Stand-in for the Bukkit API (stubs/): a click in a player's open view; getInventory() is its top inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends CancellableEvent {
	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private final int slot;
	private final ItemStack currentItem;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot, int slot, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		this.slot = slot;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() { return whoClicked; }
	public Inventory getInventory() { return inventory; }
	public int getRawSlot() { return rawSlot; }
	public int getSlot() { return slot; }
	/**
	 * Returns the item given at construction, unlike Bukkit, which reads the clicked slot of the
	 * view.
	 */
	public ItemStack getCurrentItem() { return currentItem; }
}
