// Stand-in for the Bukkit API (stubs/): an item with its type, amount, data value, meta and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Type, amount and data value cannot change after construction; Bukkit's ItemStack has setters for
 * them.
 */
public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	/** By the numeric 1.8 id. */
	public ItemStack(int type, int amount) {
		this(Material.getMaterial(type), amount);
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public short getDurability() { return durability; }
	public Map<Enchantment, Integer> getEnchantments() { return new LinkedHashMap<Enchantment, Integer>(enchantments); }

	/** A copy: it changes this item only when it is set back. */
	public ItemMeta getItemMeta() {
		// An AIR item gets an empty meta here too, where Bukkit returns null for AIR.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	/** Throws for a level that the enchantment does not have. */
	public void addEnchantment(Enchantment enchantment, int level) {
		if (level < 1 || level > enchantment.getMaxLevel()) {
			throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level + ", bounds are 1 to " + enchantment.getMaxLevel() + ")");
		}
		addUnsafeEnchantment(enchantment, level);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemStack)) {
			return false;
		}
		ItemStack item = (ItemStack) other;
		return type == item.type && amount == item.amount && durability == item.durability
				&& getItemMeta().equals(item.getItemMeta()) && enchantments.equals(item.enchantments);
	}

	@Override
	public int hashCode() {
		// Meta and enchantments are left out of the hash, though Bukkit's hash includes the meta.
		return Objects.hash(type, amount, durability);
	}
}
