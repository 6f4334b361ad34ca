package me.elreVex.KitPVP;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * A YAML file and its configuration in memory. saveConfig writes it with the header lines as comments at its top.
 */
public class MyConfig {

	private File file;
	private String[] header;
	private FileConfiguration config;

	public MyConfig(File file, String[] header, FileConfiguration config) {
		this.file = file;
		this.header = header;
		this.config = config;
	}

	public double getDouble(String path) {
		return config.getDouble(path);
	}

	public String getString(String path) {
		return config.getString(path);
	}

	public void set(String path, Object value) {
		config.set(path, value);
	}

	public void saveConfig() {
		String text = "";
		for (String line : header) {
			text = text + "# " + line + "\n";
		}
		try {
			Files.write(file.toPath(), (text + config.saveToString()).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
