// Stand-in for the Bukkit API (stubs/): a plugin's main class, with its data folder plugins/<name>/,
// its config.yml, its commands from plugin.yml and the server's logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the stand-in server before the plugin is enabled, with its plugin.yml. */
	public final void init(Server server, Map<?, ?> description) {
		this.server = server;
		dataFolder = new File(new File(server.getFolder(), "plugins"), (String) description.get("name"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		for (Map.Entry<?, ?> command : commands.entrySet()) {
			Object usage = ((Map<?, ?>) command.getValue()).get("usage");
			server.registerCommand(new PluginCommand((String) command.getKey(), (String) usage));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return server.getLogger(); }
	public boolean isEnabled() { return enabled; }
	public final void setEnabled(boolean enabled) { this.enabled = enabled; }

	public PluginCommand getCommand(String name) {
		return server.getCommand(name);
	}

	/** Loaded from config.yml once, then kept. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().severe("Could not save config.yml: " + e);
		}
	}
}
