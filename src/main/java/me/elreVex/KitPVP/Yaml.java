package me.elreVex.KitPVP;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One player's stats file, stats/players/<name>.yml. Nothing reaches the file until save().
 */
public class Yaml {

	private File file;
	private YamlConfiguration config;

	public Yaml(String path) {
		file = new File(path);
		// A file that is not there yet reads as empty.
		config = YamlConfiguration.loadConfiguration(file);
	}

	// Sets the key only when the file has none yet, so add("Kills", 0) keeps a count that is there.
	public void add(String key, Object value) {
		if (config.get(key) == null) {
			config.set(key, value);
		}
	}

	public void increment(String key) {
		config.set(key, getInteger(key) + 1);
	}

	// A missing key reads as 0.
	public int getInteger(String key) {
		return config.getInt(key);
	}

	public void set(String key, Object value) {
		config.set(key, value);
	}

	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
