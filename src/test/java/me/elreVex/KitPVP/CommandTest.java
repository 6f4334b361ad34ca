/*
 * Drives each plugin command by typing console lines as a player, then checks both the chat it
 * prints and what ends up on disk under plugins/KitPVP. Players are set up with op, which joins,
 * ops and funds them, while a plain join gives a player without op, used to check that admin
 * commands answer with a refusal. Results are read either from the saved YAML files through yaml()
 * or from the balances in Main.coins.
 */
package me.elreVex.KitPVP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

	@Test
	void setspawnStoresThePositionInConfig() throws Exception {
		op("Bob", 0);
		has(run("move 10 70 -5 90 10 Bob", "cmd Bob setspawn"), "Spawn has been set to your current location!");
		YamlConfiguration config = yaml("config.yml");
		assertEquals(10, config.getDouble("Spawn-Location.X"));
		assertEquals(70, config.getDouble("Spawn-Location.Y"));
		assertEquals(-5, config.getDouble("Spawn-Location.Z"));
		assertEquals(90, config.getDouble("Spawn-Location.Yaw"));
		assertEquals(10, config.getDouble("Spawn-Location.Pitch"));
		// The header is checked in the raw bytes because loading a YamlConfiguration drops comment
		// lines, so yaml() could never see it; MyConfig.saveConfig writes it as "# " plus the line
		// plus a newline.
		has(new String(Files.readAllBytes(new File(folder, "plugins/KitPVP/config.yml").toPath()), "UTF-8"), "# Main Configuration File\n");
		has(run("join Al", "cmd Al setspawn"), "You are not permitted to use this command!");
	}

	@Test
	void spawnTeleportsToTheStoredSpawn() {
		op("Bob", 0);
		has(run("cmd Bob spawn"), "You have been teleported to spawn!");
		Location at = player("Bob").getLocation();
		// With no setspawn yet, spawn uses the default location that enable writes, whose X is
		// -992 and Z is -1350.
		assertEquals(-992, at.getX());
		assertEquals(-1350, at.getZ());
		assertEquals(-6.75f, at.getYaw());
		run("move 10 70 -5 90 10 Bob", "cmd Bob setspawn", "move 0 64 0 0 0 Bob", "cmd Bob spawn");
		// The whole location, yaw and pitch included, must match what setspawn stored, not Bob's
		// position at 0 64 0.
		assertEquals("world 10.0 70.0 -5.0 (yaw 90.0, pitch 10.0)", player("Bob").getLocation().toString());
		has(run("join Al", "cmd Al spawn"), "You are not permitted to use this command!");
	}

	@Test
	void setspawnAndEntitykitsKeepEachOthersKeysOverARestart() {
		op("Bob", 0);
		// config.yml is both the plugin's getConfig() and the file each command saves into; the
		// restarts between the commands show that saving spawn keys does not wipe villager keys,
		// nor the reverse.
		run("move 12 70 12 0 0 Bob", "cmd Bob setspawn", "move 5 64 5 0 0 Bob", "cmd Bob entitykits Knight", "restart", "cmd Bob spawn");
		assertEquals("world 12.0 70.0 12.0 (yaw 0.0, pitch 0.0)", player("Bob").getLocation().toString());
		run("move 7 64 7 0 0 Bob", "cmd Bob entitykits Archer", "move 30 64 30 0 0 Bob", "cmd Bob setspawn", "restart", "cmd Bob spawn");
		assertEquals("world 30.0 64.0 30.0 (yaw 0.0, pitch 0.0)", player("Bob").getLocation().toString());
		has(run("villagers"), "NPC Knight at world 5.0 64.0 5.0", "NPC Archer at world 7.0 64.0 7.0");
	}

	@Test
	void statsShowKillsDeathsAndKdr() {
		run("join Bob", "join Al", "die Al ENTITY_ATTACK Bob");
		// With zero deaths the KDR is shown as N/A.
		has(run("cmd Bob stats"), "Kills: 1", "Deaths: 0", "KDR: N/A");
		// The name is matched regardless of case, so al finds Al, and the reply uses the stored
		// spelling.
		has(run("cmd Bob stats al"), "Name: Al", "Kills: 0", "Deaths: 1");
		has(run("cmd Bob stats Nobody"), "Nobody has never played on this server!");
	}

	@Test
	void kdrIsKillsPerDeath() {
		run("join Bob");
		// The file is changed outside the plugin and saved, so stats must read the file on each
		// call: 7 kills over 2 deaths gives 3.5, and 3 over 5 gives 0.6.
		Yaml stats = new Yaml(folder + "/plugins/KitPVP/stats/players/Bob.yml");
		stats.set("Kills", 7);
		stats.set("Deaths", 2);
		stats.save();
		has(run("cmd Bob stats"), "KDR: 3.5");
		stats.set("Kills", 3);
		stats.set("Deaths", 5);
		stats.save();
		has(run("cmd Bob stats Bob"), "KDR: 0.6");
	}

	@Test
	void resetstatsZeroesKillsAndDeaths() {
		op("Bob", 0);
		run("join Al", "die Al ENTITY_ATTACK Bob", "die Bob VOID");
		has(run("cmd Bob resetstats bob"), "Bob's stats have been reset!");
		YamlConfiguration stats = yaml("stats/players/Bob.yml");
		assertEquals(0, stats.getInt("Kills"));
		assertEquals(0, stats.getInt("Deaths"));
		// resetstats leaves the highest streak alone; Bob's one kill had set it to 1 before he
		// died.
		assertEquals(1, stats.getInt("HKillStreak"));
		has(run("cmd Bob resetstats"), "You must enter a name!");
		has(run("cmd Bob resetstats Nobody"), "Nobody has never played on this server!");
		has(run("cmd Al resetstats Bob"), "You are not permitted to use this command!");
	}

	@Test
	void coinsShowTheOwnBalance() {
		op("Bob", 150);
		has(run("cmd Bob coins"), "Coins: $150");
		has(run("join Al", "cmd Al coins"), "You do not have permission to use this command!");
	}

	@Test
	void addcoinsDepositsAndTellsAnOnlineTarget() {
		op("Bob", 0);
		run("join Al");
		has(run("cmd Bob addcoins al 25"), "$25 has been added to Al's account.", "Al's new coin balance: $25.",
				"[Al] $25 has been added to your coin account by Bob.");
		// 99999999999, beyond the int range, is answered as not being an amount.
		has(run("cmd Bob addcoins Al 99999999999"), "99999999999 doesn't seem to be an amount!");
		has(run("cmd Bob addcoins Nobody 5"), "Nobody has never played on this server!");
		has(run("cmd Bob addcoins Al -5"), "Al cannot have coins added to their account!");
		has(run("cmd Bob addcoins Al"), "Syntax Error! /addcoins <name> <amount>");
		// With Al offline the deposit still happens but he is told nothing; 25 plus 5 makes the 30
		// checked below.
		hasNot(run("quit Al", "cmd Bob addcoins Al 5"), "[Al]");
		assertEquals(30, Main.coins.getBalance("Al"));
	}

	@Test
	void takecoinsWithdrawsWhatThereIs() {
		op("Bob", 100);
		has(run("cmd Bob takecoins Bob 40"), "$40 has been taken from Bob's account.", "Bob's new coin balance: $60.");
		// Taking more than the 60 left, or taking 0, is refused with the same not-enough message,
		// and the balance stays 60.
		has(run("cmd Bob takecoins Bob 61"), "Bob doesn't have enough money for you to withdraw!");
		has(run("cmd Bob takecoins Bob 0"), "Bob doesn't have enough money for you to withdraw!");
		has(run("cmd Bob takecoins Bob ten"), "ten doesn't seem to be an amount!");
		has(run("cmd Bob takecoins Nobody 1"), "Nobody has never played on this server!");
		assertEquals(60, Main.coins.getBalance("Bob"));
	}

	@Test
	void setcoinsSetsTheBalance() {
		op("Bob", 40);
		has(run("cmd Bob setcoins Bob 100"), "$100 has been set to Bob's coin balance.", "Bob's new coin balance: $100.");
		assertEquals(100, Main.coins.getBalance("Bob"));
		// A negative amount is refused, and the balance stays 100.
		has(run("cmd Bob setcoins Bob -5"), "Bob cant have money added to his bank!");
		assertEquals(100, Main.coins.getBalance("Bob"));
	}

	@Test
	void balAndBalanceShowCoinsAndEcoPointsOn() {
		op("Bob", 7);
		has(run("join Al", "cmd Al bal"), "[Al] Coins: $0");
		has(run("cmd Bob balance"), "[Bob] Coins: $7");
		has(run("cmd Al eco"), "Please use /addcoins, /takecoins, or  /setcoins!");
	}

	@Test
	void suicideKillsTheSender() {
		op("Bob", 0);
		has(run("cmd Bob suicide"), "[Broadcast] Bob has commited suicide!");
		// A suicide counts as a death in the stats file.
		assertEquals(1, yaml("stats/players/Bob.yml").getInt("Deaths"));
		has(run("join Al", "cmd Al suicide"), "You are not permitted to use this command!");
	}
}
