// Stand-in for the Bukkit API (stubs/): 36 storage slots and 4 armour slots (36 boots to 39 helmet);
// clear() empties the storage slots only, as on a 1.8 server.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	@Override
	public ItemStack getItem(int index) {
		return index >= 36 ? armor[index - 36] : super.getItem(index);
	}

	public ItemStack[] getArmorContents() { return armor.clone(); }
	public void setArmorContents(ItemStack[] items) { armor = items.clone(); }
	public void setBoots(ItemStack boots) { armor[0] = boots; }
	public void setLeggings(ItemStack leggings) { armor[1] = leggings; }
	public void setChestplate(ItemStack chestplate) { armor[2] = chestplate; }
	public void setHelmet(ItemStack helmet) { armor[3] = helmet; }
}
