// Stand-in for a Minecraft 1.8 server (stubs/): it loads a plugin from its plugin.yml, keeps players and
// worlds, runs commands, events and the scheduler, and prints what players are sent on its output.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final List<World> worlds = new ArrayList<World>(Arrays.asList(new World("world")));
	/** Every player who has joined, by lower-case name. */
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public File getFolder() { return folder; }
	public Logger getLogger() { return logger; }
	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
	public List<World> getWorlds() { return worlds; }
	/**
	 * Always 20 in this stub, unlike Bukkit, which takes the limit from the server's settings.
	 */
	public int getMaxPlayers() { return 20; }

	/**
	 * Matches the world name case-sensitively, unlike Bukkit, which ignores case.
	 */
	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public void print(String line) {
		out.println(ChatColor.stripColor(line));
	}

	/** The first lines of what a command, a handler or a task threw; the server goes on. */
	public void report(Throwable thrown) {
		print("[SEVERE] " + thrown);
		StackTraceElement[] trace = thrown.getStackTrace();
		for (int i = 0; i < Math.min(3, trace.length); i++) {
			print("    at " + trace[i]);
		}
	}

	/** Reads plugin.yml from the class path, creates the main class that it names and enables it. */
	public JavaPlugin loadPlugin() {
		try {
			InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml");
			Map<?, ?> description = (Map<?, ?>) new org.yaml.snakeyaml.Yaml().load(in);
			in.close();
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
			plugin.init(this, description);
			pluginManager.enablePlugin(plugin);
			return plugin;
		} catch (Exception e) {
			throw new IllegalStateException("cannot load plugin.yml's main class", e);
		}
	}

	public void registerCommand(PluginCommand command) {
		commands.put(command.getName().toLowerCase(), command);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
		} catch (Throwable thrown) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			report(thrown);
		}
		return true;
	}

	public Player[] getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player player : players.values()) {
			if (player.isOnline()) {
				online.add(player);
			}
		}
		return online.toArray(new Player[0]);
	}

	/**
	 * Only an exact name, in any case, is found here, unlike Bukkit's getPlayer, which also
	 * accepts the start of an online player's name.
	 */
	public Player getPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	/** A player who never joined gets a new offline player whose last-played time is 0. */
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null ? player : new Player(this, name);
	}

	/**
	 * Prints the message once rather than sending it to each player, yet counts every online
	 * player, unlike Bukkit, which counts only those holding the broadcast permission.
	 */
	public int broadcastMessage(String message) {
		print("[Broadcast] " + message);
		return getOnlinePlayers().length;
	}

	/**
	 * The owner is not passed on, unlike Bukkit, where the new inventory's holder is this owner.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	/** The player comes online at the world's spawn and PlayerJoinEvent fires. */
	public Player join(String name) {
		Player player = players.get(name.toLowerCase());
		if (player == null) {
			player = new Player(this, name);
			players.put(name.toLowerCase(), player);
		}
		player.setOnline(true);
		player.teleport(worlds.get(0).getSpawnLocation());
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Health reached 0: PlayerDeathEvent with the inventory as drops, the message, then the respawn. */
	public void kill(Player player) {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null && item.getType() != Material.AIR) {
				drops.add(item);
			}
		}
		for (ItemStack item : player.getInventory().getArmorContents()) {
			if (item != null) {
				drops.add(item);
			}
		}
		PlayerDeathEvent event = new PlayerDeathEvent(player, drops, player.getName() + " died");
		pluginManager.callEvent(event);
		if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty()) {
			broadcastMessage(event.getDeathMessage());
		}
		print("(" + event.getDrops().size() + " drops left)");
		player.respawn(worlds.get(0).getSpawnLocation());
	}
}
