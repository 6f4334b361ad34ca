/*
 * Checks the plugin's life cycle: the defaults written to config.yml and the commands set up on
 * enable, villagers restored on enable and removed when the console stops, and a clean disable
 * when no economy is present.
 */
package me.elreVex.KitPVP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.Console;

class PluginTest extends ServerTest {

	@Test
	void enableWritesTheDefaultsAndSetsUpEveryCommand() {
		YamlConfiguration config = yaml("config.yml");
		// The kits keep the order of the default file, Knight before Archer.
		assertEquals(Arrays.asList("Knight", "Archer"), new ArrayList<String>(config.getConfigurationSection("Kits").getKeys(false)));
		assertEquals(-992, config.getInt("Spawn-Location.X"));
		assertTrue(new File(folder, "plugins/KitPVP/stats/players").isDirectory());
		has(run("join Bob", "op Bob"), "[Broadcast] Bob has joined (1/20)!");
		// A command without an executor answers with its usage line alone.
		for (String label : "setspawn spawn stats resetstats coins takecoins addcoins setcoins bal balance eco kits kit entitykits suicide".split(" ")) {
			assertFalse(run("cmd Bob " + label).startsWith("[Bob] /" + label), label);
		}
		// With VillagerLocations removed and saved, a restart must still get as far as starting
		// the sidebar task.
		Main.getPlugin().getConfig().set("VillagerLocations", null);
		Main.getPlugin().saveConfig();
		has(run("restart", "tick 1", "show Bob"), "sidebar: Stats");
	}

	@Test
	void kitVillagersComeBackOnEnableAndGoOnDisable() {
		op("Bob", 0);
		run("cmd Bob entitykits Knight", "move 3 64 4 0 0 NPC Knight", "restart");
		// After the restart the villager is back at its recorded place, not where it was moved.
		assertEquals("NPC Knight at world 0.0 64.0 0.0 (yaw 0.0, pitch 0.0), BUTCHER", run("villagers").trim());
		console.stop();
		// Stopping the console disables the plugin, which removes its villagers.
		assertEquals("", run("villagers"));
	}

	@Test
	void withoutVaultThePluginIsDisabled() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		Main.coins = null; // as in a new server's class loader
		new Console(new File(folder, "bare"), new PrintStream(log, true, "UTF-8"), false);
		has(log.toString("UTF-8"), "[SEVERE] Vault must be installed, in order to use this plugin!", "[INFO] [KitPVP] Plugin Disabled");
		// The disable must come without any exception in the log.
		hasNot(log.toString("UTF-8"), "Exception");
	}
}
