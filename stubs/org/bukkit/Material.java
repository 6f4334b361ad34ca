// Stand-in for the Bukkit API (stubs/): the 1.8 item ids of what the kits, the kit shop and the soup sign use.
package org.bukkit;

public enum Material {
	AIR(0), SIGN_POST(63), STAINED_GLASS_PANE(160), BOW(261), ARROW(262), IRON_SWORD(267), WOOD_SWORD(268),
	STONE_SWORD(272), DIAMOND_SWORD(276), DIAMOND_PICKAXE(278), MUSHROOM_SOUP(282), GOLD_SWORD(283),
	LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
	CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305),
	IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309),
	DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313),
	GOLD_HELMET(314), GOLD_CHESTPLATE(315), GOLD_LEGGINGS(316), GOLD_BOOTS(317), INK_SACK(351), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
