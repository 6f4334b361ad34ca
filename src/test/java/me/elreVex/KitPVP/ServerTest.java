/*
 * Each test gets a new temporary folder and a Console, started in start() before the test and
 * stopped after it. run() clears the shared output buffer, feeds its lines to the console and
 * returns only what those lines printed; has and hasNot then look for substrings in that text.
 */
package me.elreVex.KitPVP;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Starts the stand-in server with the plugin in a new folder, and types console lines into it. */
abstract class ServerTest {
	@TempDir
	File folder;
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	Console console;

	@BeforeEach
	void start() throws UnsupportedEncodingException {
		console = new Console(folder, new PrintStream(output, true, "UTF-8"), true);
	}

	@AfterEach
	void stop() {
		console.stop();
	}

	/** What the lines print. */
	String run(String... lines) {
		// Resetting first keeps output from earlier lines, such as the setup in op, out of the
		// returned text.
		output.reset();
		for (String line : lines) {
			console.run(line);
		}
		try {
			return output.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	/** An op with that many coins, online. */
	void op(String name, int coins) {
		// Coins go through the plugin's own addcoins command, typed as the new op himself.
		run("join " + name, "op " + name, "cmd " + name + " addcoins " + name + " " + coins);
	}

	Player player(String name) {
		return console.getServer().getPlayer(name);
	}

	YamlConfiguration yaml(String path) {
		// Reads the file from disk each time, so it sees only what the plugin has saved, not
		// unsaved changes in memory.
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/KitPVP/" + path));
	}

	static void has(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), "no \"" + part + "\" in:\n" + text);
		}
	}

	static void hasNot(String text, String... parts) {
		for (String part : parts) {
			assertTrue(!text.contains(part), "\"" + part + "\" in:\n" + text);
		}
	}
}
