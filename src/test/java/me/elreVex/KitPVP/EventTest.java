/*
 * Checks the plugin's listeners by sending simulated joins, deaths, drops, inventory clicks, soup
 * eating and sign clicks as console lines, then reading the chat output, the player's state, the
 * open inventory and the stats files.
 */
package me.elreVex.KitPVP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class EventTest extends ServerTest {

	@Test
	void sidebarAndLevelShowTheStatsEverySecond() {
		// Two kills at 49 coins each make the 98 on the sidebar. Bob's death resets his streak to
		// 0, while his highest streak stays 2.
		run("join Bob", "join Al", "die Al ENTITY_ATTACK Bob", "die Al ENTITY_ATTACK Bob", "die Bob VOID", "tick 1");
		assertEquals(2, player("Bob").getLevel());
		has(run("show Bob"), "sidebar: Stats", "7 | \n", "6 | Kills: 2\n", "5 | Deaths: 1\n", "4 | Streak: 0\n",
				"3 | Highest Streak: 2\n", "2 | \n", "1 | Coins: 98\n");
	}

	@Test
	void sidebarKeepsEqualKillsDeathsAndCoinsApart() {
		run("join Bob", "tick 1");
		// With every stat at zero, each line must still show, the two blank lines at 7 and 2
		// included.
		has(run("show Bob"), "7 | \n", "6 | Kills: 0\n", "5 | Deaths: 0\n", "4 | Streak: 0\n", "3 | Highest Streak: 0\n",
				"2 | \n", "1 | Coins: 0\n");
	}

	@Test
	void killsDeathsAndStreaksAreKept() {
		run("join Bob");
		assertEquals(0, yaml("stats/players/Bob.yml").getInt("Kills"));
		// Joining alone creates the stats file, with Kills at 0 and an HKillStreak key present.
		assertTrue(yaml("stats/players/Bob.yml").getKeys(false).contains("HKillStreak"));
		// Bob kills Al twice (streak 2), dies to Al (streak 0, highest still 2), then kills once
		// more (streak 1). Quitting and joining again must keep those counts, since Yaml.add sets
		// a key only when it is missing. Al ends with 3 deaths, streak 0 and highest 1.
		run("join Al", "die Al ENTITY_ATTACK Bob", "die Al ENTITY_ATTACK Bob", "die Bob ENTITY_ATTACK Al",
				"die Al ENTITY_ATTACK Bob", "quit Bob", "join Bob");
		YamlConfiguration bob = yaml("stats/players/Bob.yml");
		assertEquals(3, bob.getInt("Kills"));
		assertEquals(1, bob.getInt("Deaths"));
		assertEquals(1, bob.getInt("KillStreak"));
		assertEquals(2, bob.getInt("HKillStreak"));
		YamlConfiguration al = yaml("stats/players/Al.yml");
		assertEquals(3, al.getInt("Deaths"));
		assertEquals(0, al.getInt("KillStreak"));
		assertEquals(1, al.getInt("HKillStreak"));
	}

	@Test
	void aPlayerKillPays49CoinsAndClearsTheDrops() {
		op("Al", 1000);
		run("cmd Al kit Archer", "join Bob");
		// A death by a player's ENTITY_ATTACK pays the killer 49 and clears the drops; a LAVA
		// death pays no one and leaves all 40 drops.
		has(run("die Al ENTITY_ATTACK Bob"), "[Bob] +49 coins (Killing Al!)", "(0 drops left)");
		assertEquals(49, Main.coins.getBalance("Bob"));
		run("cmd Al addcoins Al 1000", "cmd Al kit Archer");
		has(run("die Al LAVA"), "(40 drops left)");
		assertEquals(49, Main.coins.getBalance("Bob"));
	}

	@Test
	void deathMessagesForEachCause() {
		run("join Bob", "join Al");
		String[] table = { "VOID", "Bob died of an unknown reason!", "SUICIDE", "Bob killed himself!",
				"BLOCK_EXPLOSION", "Bob exploded into the air!", "ENTITY_EXPLOSION", "Bob exploded into the air!",
				"DROWNING", "Bob drowned to death!", "ENTITY_ATTACK Al", "Bob was killed by Al!", "ENTITY_ATTACK", "Bob died",
				"PROJECTILE Al", "Bob was killed by Al!", "PROJECTILE", "Bob died", "FALL 23.7", "Bob fell 23 blocks to his death!",
				"FALLING_BLOCK", "Bob was crushed by a falling block!", "LAVA", "Bob was burned to death!",
				"LIGHTNING", "Bob was struck by lightning!", "POISON", "Bob was poisoned to death!",
				"MAGIC", "Bob was killed due to a harmful potion!", "MELTING", "Bob was killed because of a snowman melted!",
				"STARVATION", "Bob starved to death!", "CONTACT", "Bob was killed by a cactus!",
				"SUFFOCATION", "Bob suffocated to death!", "FIRE", "Bob burned to death!", "FIRE_TICK", "Bob burned to death!",
				"WITHER", "Bob was killed by a wither!", "THORNS", "Bob died" };
		for (int i = 0; i < table.length; i += 2) {
			// Each cause is sent as a death. A word after the cause names the killer, or for FALL
			// gives the distance, which the message cuts to whole blocks: 23.7 gives 23.
			// ENTITY_ATTACK and PROJECTILE without a killer fall back to the plain "died".
			has(run("die Bob " + table[i]), "[Broadcast] " + table[i + 1] + "\n");
		}
	}

	@Test
	void onlyOpsDropItemsAndArmourSlotsAreLocked() {
		op("Bob", 2000);
		run("cmd Bob kit Knight", "join Al");
		player("Al").getInventory().setItem(0, new ItemStack(Material.BOW));
		// Al is not op, so his drop is cancelled and the bow stays in slot 0, while Bob's drop
		// goes through.
		has(run("drop Al"), "[Al] ✗ You are not permitted to drop items.", "cancelled: true");
		assertNotNull(player("Al").getInventory().getItem(0));
		has(run("drop Bob"), "[Bob] ✔ You are able to drop items because you are OP.", "cancelled: false");
		assertNull(player("Bob").getInventory().getItem(0));
		// Bob, wearing a kit, is blocked from the clicks that name armour slots 39 and 36 but not
		// from slot 5; Al, who has no kit, is not blocked.
		has(run("click Bob 5 39"), "cancelled: true");
		has(run("click Bob 40 36"), "cancelled: true");
		has(run("click Bob 5 5"), "cancelled: false");
		has(run("click Al 40 39"), "cancelled: false");
	}

	@Test
	void plainSoupHeals() {
		op("Bob", 1000);
		run("cmd Bob kit Archer");
		// Pairs of health before and after one soup: 10 becomes 16, so a soup adds 6, capped at 20
		// for 14.5, 15, 19 and 20. eat takes a slot, and 2+i stays within Archer's soup slots,
		// while slot 0 holds the bow and heals nothing.
		String[] table = { "10", "16.0", "14.5", "20.0", "15", "20.0", "19", "20.0", "20", "20.0" };
		for (int i = 0; i < table.length; i += 2) {
			run("health Bob " + table[i]);
			has(run("eat Bob " + (2 + i)), "health " + table[i + 1]);
		}
		run("health Bob 10");
		has(run("eat Bob 0"), "health 10.0");
	}

	@Test
	void joinIsBroadcastWithThePrefixAndSuffix() {
		// 1/20 is the online count over the maximum. Once a prefix and a suffix are set, the name
		// is shown wrapped in them, with the colour codes removed.
		has(run("join Cy"), "[Broadcast] Cy has joined (1/20)!");
		run("prefix Cy &c[Admin]&f &7*", "quit Cy");
		has(run("join Cy"), "[Broadcast] [Admin]Cy* has joined (1/20)!");
	}

	@Test
	void aSoupSignOpensAChestOfSoup() {
		run("join Bob");
		// The sign's first line carries a colour code and is in capitals, yet it still matches
		// [Soup].
		has(run("sign Bob \u00a74[SOUP]"), "(opens [Soup])");
		Inventory chest = player("Bob").getOpenInventory();
		assertEquals(54, chest.getSize());
		for (ItemStack item : chest.getContents()) {
			assertEquals(new ItemStack(Material.MUSHROOM_SOUP), item);
		}
		player("Bob").closeInventory();
		// A sign with any other first line prints nothing and opens no inventory.
		assertEquals("", run("sign Bob [Kits]"));
		assertNull(player("Bob").getOpenInventory());
	}
}
