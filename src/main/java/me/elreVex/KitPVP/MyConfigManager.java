package me.elreVex.KitPVP;

import java.io.File;
import java.io.IOException;

/**
 * Hands out MyConfig files in the plugin's data folder.
 */
public class MyConfigManager {

	private Main plugin;

	public MyConfigManager(Main plugin) {
		this.plugin = plugin;
	}

	// The file is made when it is missing. The header lines are written as comments at its top.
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
		return new MyConfig(file, header);
	}
}
