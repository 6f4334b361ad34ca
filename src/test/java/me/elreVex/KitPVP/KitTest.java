/*
 * Tests buying kits through /kit and through the villager shop, and the parsing of the kit strings
 * in config: items as id-amount followed by name-level pairs, and armour as an id followed by
 * name-level pairs. KitsManager and KitGUI are both called directly with the same split strings,
 * to check that they parse enchantments alike. The first argument passed to each parser is the
 * number of parts. Balances trace the prices: Archer costs 1000, since 1500 leaves 500, and Knight
 * costs 2000, since 2500 leaves 500.
 */
package me.elreVex.KitPVP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class KitTest extends ServerTest {

	/**
	 * Pairs of the name used in a kit string and the Bukkit enchantment name it must map to.
	 */
	static final String NAMES = "Power ARROW_DAMAGE Flame ARROW_FIRE Infinity ARROW_INFINITE Sharpness DAMAGE_ALL "
			+ "BaneofArthropods DAMAGE_ARTHROPODS Smite DAMAGE_UNDEAD Efficiency DIG_SPEED Unbreaking DURABILITY "
			+ "FireAspect FIRE_ASPECT Knockback KNOCKBACK Fortune LOOT_BONUS_BLOCKS Looting LOOT_BONUS_MOBS Luck LUCK "
			+ "Lure LURE Respiration OXYGEN Protection PROTECTION_ENVIRONMENTAL BlastProtection PROTECTION_EXPLOSIONS "
			+ "FeatherFalling PROTECTION_FALL FireProtection PROTECTION_FIRE ProjectileProtection PROTECTION_PROJECTILE "
			+ "SilkTouch SILK_TOUCH Thorns THORNS AquaAffinity WATER_WORKER";

	/**
	 * Builds a map from alternating enchantment and level arguments; Map.equals ignores order, so
	 * these maps compare equal to whatever map the item returns.
	 */
	static Map<Enchantment, Integer> enchantments(Object... pairs) {
		Map<Enchantment, Integer> map = new LinkedHashMap<Enchantment, Integer>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((Enchantment) pairs[i], (Integer) pairs[i + 1]);
		}
		return map;
	}

	@Test
	void kitsListsTheKitNames() {
		op("Bob", 0);
		has(run("cmd Bob kits"), "[Bob] Kits: Knight Archer");
	}

	@Test
	void kitArcherGivesArmourEffectsEnchantedItemsAndSoup() {
		op("Bob", 1500);
		// A purchase plays LEVEL_UP, and a refusal plays EXPLODE.
		has(run("cmd Bob kit archer"), "(sound LEVEL_UP)", "You have recieved kit Archer!", "Coins After Purchasing Kit: $500");
		assertEquals(500, Main.coins.getBalance("Bob"));
		PlayerInventory inventory = player("Bob").getInventory();
		assertEquals(Material.BOW, inventory.getItem(0).getType());
		assertEquals(enchantments(Enchantment.ARROW_INFINITE, 1, Enchantment.ARROW_FIRE, 1, Enchantment.ARROW_DAMAGE, 1),
				inventory.getItem(0).getEnchantments());
		assertEquals(new ItemStack(Material.ARROW), inventory.getItem(1));
		for (int slot = 2; slot < 36; slot++) {
			assertEquals(new ItemStack(Material.MUSHROOM_SOUP), inventory.getItem(slot));
		}
		assertEquals(Material.DIAMOND_HELMET, inventory.getItem(39).getType());
		assertEquals(enchantments(Enchantment.PROTECTION_PROJECTILE, 1), inventory.getItem(39).getEnchantments());
		// Archer's potion effect has amplifier 2.
		assertEquals(2, player("Bob").getActivePotionEffects().iterator().next().getAmplifier());
	}

	@Test
	void kitIsRefusedWithTheCoinsNeeded() {
		op("Bob", 300);
		// The 700 needed is the 1000 price less the 300 held.
		has(run("cmd Bob kit Archer"), "(sound EXPLODE)", "You don't have enough money to buy kit Archer!", "Coins Needed: $700");
		assertEquals(300, Main.coins.getBalance("Bob"));
		assertNull(player("Bob").getInventory().getItem(39));
		has(run("cmd Bob kit"), "Syntax Error! /kit <name>");
		has(run("join Al", "cmd Al kit Archer"), "You are not permitted to use this command!");
	}

	@Test
	void anUnknownPotionEffectIsSkippedAndABrokenKitGivesTheCoinsBack() {
		op("Bob", 1000);
		// Setting getConfig() in memory takes effect on the next /kit. The unknown effect name is
		// reported and skipped, and the kit is still given and paid for.
		Main.getPlugin().getConfig().set("Kits.Archer.PotionEffects", "FLY-10-1");
		has(run("cmd Bob kit Archer"), "FLY could not be interpreted into a correct PotionEffectType.", "You have recieved kit Archer!");
		assertEquals(0, Main.coins.getBalance("Bob"));
		assertEquals(Material.BOW, player("Bob").getInventory().getItem(0).getType());
		run("cmd Bob addcoins Bob 1000");
		// A non-numeric amount makes the whole kit fail, and the 1000 just taken is paid back.
		Main.getPlugin().getConfig().set("Kits.Archer.Items", "261-x");
		has(run("cmd Bob kit Archer"), "Kit Archer could not be given!");
		assertEquals(1000, Main.coins.getBalance("Bob"));
	}

	@Test
	void armourGoesHelmetToBootsAndAFifthEntryWraps() {
		op("Bob", 1000);
		// Five armour entries are placed from helmet slot 39 down to boots at 36. The fifth entry
		// wraps round to 39, so the helmet there is the fifth entry, with its Protection 2.
		Main.getPlugin().getConfig().set("Kits.Archer.Armor", "298,299,300,301,302-Protection-2");
		run("cmd Bob kit Archer");
		PlayerInventory inventory = player("Bob").getInventory();
		assertEquals(Material.CHAINMAIL_HELMET, inventory.getItem(39).getType());
		assertEquals(enchantments(Enchantment.PROTECTION_ENVIRONMENTAL, 2), inventory.getItem(39).getEnchantments());
		assertEquals(Material.LEATHER_CHESTPLATE, inventory.getItem(38).getType());
		assertEquals(Material.LEATHER_LEGGINGS, inventory.getItem(37).getType());
		assertEquals(Material.LEATHER_BOOTS, inventory.getItem(36).getType());
	}

	@Test
	void everyEnchantmentNameMapsInKitsAndShop() {
		String[] names = NAMES.split(" ");
		for (int i = 0; i < names.length; i += 2) {
			ItemStack[] items = { new ItemStack(Material.BOW), new ItemStack(Material.BOW), new ItemStack(Material.BOW), new ItemStack(Material.BOW) };
			// Each name goes through the item form (four parts) and the armour form (three parts)
			// of both parsers, and all four items must get exactly that enchantment at level 1.
			new KitsManager().setEnchantment(4, ("261-1-" + names[i] + "-1").split("-"), items[0]);
			new KitGUI().setEnchantment(4, ("261-1-" + names[i] + "-1").split("-"), items[1]);
			new KitsManager().setArmorEnchantment(3, ("261-" + names[i] + "-1").split("-"), items[2]);
			new KitGUI().setArmorEnchantment(3, ("261-" + names[i] + "-1").split("-"), items[3]);
			for (ItemStack item : items) {
				assertEquals(Collections.singletonMap(Enchantment.getByName(names[i + 1]), 1), item.getEnchantments(), names[i]);
			}
		}
	}

	@Test
	void enchantmentListsNeedWholePairsAndKnownNames() {
		KitsManager kits = new KitsManager();
		KitGUI shop = new KitGUI();
		ItemStack[] items = new ItemStack[8];
		for (int i = 0; i < items.length; i++) {
			items[i] = new ItemStack(Material.DIAMOND_SWORD);
		}
		// Six and five parts make two whole pairs, and fireaspect in lower case still maps to
		// FIRE_ASPECT.
		kits.setEnchantment(6, "276-1-Sharpness-2-fireaspect-1".split("-"), items[0]);
		shop.setArmorEnchantment(5, "276-Sharpness-2-FireAspect-1".split("-"), items[1]);
		for (int i = 0; i < 2; i++) {
			assertEquals(enchantments(Enchantment.DAMAGE_ALL, 2, Enchantment.FIRE_ASPECT, 1), items[i].getEnchantments());
		}
		// Each list below has a flaw: an odd leftover, an unknown name or a level that is not a
		// number. The item must end up with no enchantment at all, not even from well-formed pairs
		// that come before the flaw.
		kits.setEnchantment(3, "276-1-Sharpness".split("-"), items[2]);
		shop.setEnchantment(5, "276-1-Sharpness-2-Smite".split("-"), items[3]);
		kits.setArmorEnchantment(2, "276-Sharpness".split("-"), items[4]);
		shop.setArmorEnchantment(4, "276-Sharpness-1-Smite".split("-"), items[5]);
		kits.setEnchantment(6, "276-1-Glow-1-Sharpness-1".split("-"), items[6]);
		shop.setEnchantment(4, "276-1-Sharpness-x".split("-"), items[7]);
		// Only the bad level is reported, as a broadcast naming the value.
		has(output.toString(), "[Broadcast] x could not be interpreted into a correct Level.");
		for (int i = 2; i < items.length; i++) {
			assertTrue(items[i].getEnchantments().isEmpty(), "item " + i);
		}
	}

	@Test
	void entitykitsSpawnsAndRecordsAKitVillager() {
		op("Bob", 0);
		run("move 4 65 -2 30 0 Bob");
		has(run("cmd Bob entitykits knight"), "Villager associated with Kit Knight has been placed!");
		// The villager stands where Bob stood, keeps his yaw, and is a BUTCHER.
		has(run("villagers"), "NPC Knight at world 4.0 65.0 -2.0 (yaw 30.0, pitch 0.0), BUTCHER");
		// The location is saved under VillagerLocations, keyed by an id, with coordinates, yaw and
		// worldName.
		ConfigurationSection recorded = yaml("config.yml").getConfigurationSection("VillagerLocations");
		String id = recorded.getKeys(false).iterator().next();
		assertEquals(4, recorded.getDouble(id + ".X"));
		assertEquals(30, recorded.getDouble(id + ".Yaw"));
		assertEquals("world", recorded.getString(id + ".worldName"));
		has(run("cmd Bob entitykits"), "Syntax Error! /entitykits <name>");
	}

	@Test
	void theShopsBuyButtonBuysTheKit() {
		op("Bob", 2500);
		run("cmd Bob entitykits Knight", "cmd Bob entitykits Archer");
		// Right-clicking a kit villager opens that kit's shop and cancels the interaction.
		has(run("interact Bob NPC Knight"), "(opens [Kit Shop])", "cancelled: true");
		// The hit is cancelled and leaves the Knight shop open, so the checks and the purchase
		// below are Knight's, costing 2000 of the 2500.
		run("hit Bob NPC Archer");
		Inventory shop = player("Bob").getOpenInventory();
		// With enough coins, slot 2 has durability 10 and slot 6 is named BUY. Armour runs from
		// slot 11 to 15, items start at 18, and soup reaches slot 53.
		assertEquals(10, shop.getItem(2).getDurability());
		has(shop.getItem(6).getItemMeta().getDisplayName(), "BUY");
		assertEquals(Material.IRON_HELMET, shop.getItem(11).getType());
		assertEquals(Material.IRON_BOOTS, shop.getItem(15).getType());
		assertEquals(enchantments(Enchantment.DAMAGE_ALL, 1), shop.getItem(18).getEnchantments());
		assertEquals(Material.DIAMOND_PICKAXE, shop.getItem(19).getType());
		assertEquals(Material.MUSHROOM_SOUP, shop.getItem(53).getType());
		has(run("click Bob 2 2"), "You have recieved kit Knight!", "cancelled: true");
		assertNull(player("Bob").getOpenInventory());
		assertEquals(500, Main.coins.getBalance("Bob"));
	}

	@Test
	void theShopRefusesAKitThatCannotBeBought() {
		op("Bob", 100);
		run("cmd Bob entitykits Archer", "interact Bob NPC Archer");
		ItemStack button = player("Bob").getOpenInventory().getItem(6);
		// With 100 coins the Archer button has durability 8 and reads UNAVAILABLE. Clicking
		// elsewhere is only cancelled, while clicking the button refuses, closes the shop and
		// leaves the coins untouched.
		assertEquals(8, button.getDurability());
		has(button.getItemMeta().getDisplayName(), "UNAVAILABLE");
		has(run("click Bob 20 20"), "cancelled: true");
		has(run("click Bob 6 6"), "You are unable to buy this kit!");
		assertNull(player("Bob").getOpenInventory());
		assertEquals(100, Main.coins.getBalance("Bob"));
	}

	@Test
	void kitVillagersTakeNoDamage() {
		op("Bob", 0);
		run("cmd Bob entitykits Knight");
		has(run("hit Bob NPC Knight"), "cancelled: true");
		// Once Knight's section is removed from config, its villager takes damage again, so
		// protection is looked up by kit name on each hit.
		Main.getPlugin().getConfig().set("Kits.Knight", null);
		has(run("hit Bob NPC Knight"), "cancelled: false");
	}

	@Test
	void kitVillagersAreMovedBackEverySecond() {
		op("Bob", 0);
		// A moved villager is back at its recorded place, 0 64 0 where Bob joined, after one tick
		// of the repeating task.
		run("cmd Bob entitykits Knight", "move 9 64 9 0 0 NPC Knight", "tick 1");
		has(run("villagers"), "NPC Knight at world 0.0 64.0 0.0");
	}
}
