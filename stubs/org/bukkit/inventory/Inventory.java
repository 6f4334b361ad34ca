// Stand-in for the Bukkit API (stubs/): a numbered row of item slots with a title; an AIR stack counts as empty.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}

	public String getName() { return name; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int index) { return items[index]; }
	public void setItem(int index, ItemStack item) { items[index] = item; }
	public ItemStack[] getContents() { return items.clone(); }

	/** -1 when every slot holds an item. */
	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null || items[i].getType() == Material.AIR) {
				return i;
			}
		}
		return -1;
	}

	/** Into the first empty slot; nothing happens when there is none. */
	public void addItem(ItemStack item) {
		int slot = firstEmpty();
		if (slot != -1) {
			items[slot] = item;
		}
	}

	public void clear() {
		for (int i = 0; i < items.length; i++) {
			items[i] = null;
		}
	}
}
