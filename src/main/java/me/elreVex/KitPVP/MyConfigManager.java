package me.elreVex.KitPVP;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Hands out MyConfig files in the plugin's data folder.
 */
public class MyConfigManager {

	private Main plugin;

	public MyConfigManager(Main plugin) {
		this.plugin = plugin;
	}

	// The file is made when it is missing. The header lines are written as comments at its top. The plugin's
	// own config.yml is its getConfig(), so every save of either writes what both have set.
	public MyConfig getNewConfig(String fileName, String[] header) {
		File file = new File(plugin.getDataFolder(), fileName);
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new MyConfig(file, header,
				fileName.equals("config.yml") ? plugin.getConfig() : YamlConfiguration.loadConfiguration(file));
	}
}
