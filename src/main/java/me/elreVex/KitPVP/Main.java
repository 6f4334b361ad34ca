/*
 * Runs a KitPVP server plugin on Bukkit: on enable it requires a Vault economy, registers
 * listeners and command executors, creates the per-player stats folder, writes default settings on
 * first run, spawns named villagers from the VillagerLocations section and loads the saved spawn
 * into the shared SetSpawn.spawnLocation. A task then runs once a second. It moves kit villagers
 * back to their configured spots, sets each player's XP level to their kill count and rebuilds a
 * sidebar scoreboard for every online player. Per-player stats come from one YAML file per player
 * name. On disable, villagers whose name contains "NPC" are removed.
 */
package me.elreVex.KitPVP;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Main extends JavaPlugin implements Listener {

	/**
	 * The Vault economy, set by setupEconomy. The scoreboard task reads balances from it, and
	 * being public static it can be reached from any class.
	 */
	public static Economy coins = null;

	/**
	 * Created in onEnable just before the config setup, then used to open config.yml as
	 * KitPVPMainConfig.
	 */
	MyConfigManager manager;
	/**
	 * Opened from config.yml late in onEnable. SetSpawn writes the spawn into it and Spawn reads
	 * it back, both through this static field.
	 */
	static MyConfig KitPVPMainConfig;

	/**
	 * Assigned in onEnable only after the economy check passes, so getPlugin returns null if Vault
	 * was missing.
	 */
	public static Main plugin;

	// Setup Vault Economy
	public Boolean setupEconomy() {
		// Asks the server's services manager for a registered Economy provider. The result is null
		// when no economy plugin has registered one.
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager()
				.getRegistration(Economy.class);
		if (economyProvider != null) {
			coins = economyProvider.getProvider();
		}

		// True only when a provider was found and it returned a non-null economy.
		if (coins != null) {
			return (true);
		} else {
			return (false);
		}
	}

	public void onEnable() {
		// Disabling and returning here skips every registration below, and plugin is left
		// unassigned.
		if (setupEconomy() == false) {
			getLogger().severe("Vault must be installed, in order to use this plugin!");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}

		// Set before the villager loop and the scheduled task, because both read the config
		// through this static reference.
		plugin = this;

		// Setup all registered events
		PluginManager pm = Bukkit.getServer().getPluginManager();

		// Death Messages
		pm.registerEvents(new DeathMessages(), this);
		// Kill/Death Storage
		pm.registerEvents(new KillDeathStorage(), this);
		// Drop Click
		pm.registerEvents(new DropClick(), this);
		// Kit GUI
		pm.registerEvents(new KitGUI(), this);
		// Player Join Message Amount
		pm.registerEvents(new PlayerJoinAmount(), this);
		// Soup Sign Event
		pm.registerEvents(new SoupSign(), this);

		// Setup all commands
		// Spawn Command
		getCommand("setspawn").setExecutor(new SetSpawn());
		getCommand("spawn").setExecutor(new Spawn());

		// Stat Command
		getCommand("stats").setExecutor(new StatCommands());
		// Each command gets its own new executor instance, so executors share no instance fields.
		getCommand("resetstats").setExecutor(new StatCommands());
		// Coin Command
		getCommand("coins").setExecutor(new CoinsCommands());
		getCommand("takecoins").setExecutor(new CoinsCommands());
		getCommand("addcoins").setExecutor(new CoinsCommands());
		getCommand("setcoins").setExecutor(new CoinsCommands());

		// Essentials Commands
		getCommand("bal").setExecutor(new EssentialsCommands());
		getCommand("balance").setExecutor(new EssentialsCommands());
		getCommand("eco").setExecutor(new EssentialsCommands());

		// Kits Command
		getCommand("kits").setExecutor(new KitsManager());
		getCommand("kit").setExecutor(new KitsManager());
		// The KitGUI given to this command is a separate instance from the KitGUI registered as a
		// listener above.
		getCommand("entitykits").setExecutor(new KitGUI());

		// Suicide Command
		getCommand("suicide").setExecutor(new BlockSuicide());

		// Create Stats Folder
		File directory = new File(getDataFolder().getAbsolutePath() + File.separator + "stats" + File.separator
				+ "players");
		// Creates dataFolder/stats/players, the folder getPlayerYaml and getOfflinePlayerYaml
		// build their paths in. Its return value is ignored.
		directory.mkdirs();

		// Setup and Save Configuration File
		manager = new MyConfigManager(this);
		// setupConfig fills in defaults only when config.yml is absent, and saveConfig then writes
		// the config to disk. Any exception is printed and enabling carries on.
		try {
			setupConfig(getConfig());
			saveConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}

		/// Spawn Villagers
		try {
			// This probes for the VillagerLocations section. setupConfig writes it empty on a fresh
			// install; a config.yml without it makes the lookup throw, and the section is made empty.
			plugin.getConfig().getConfigurationSection("VillagerLocations").getKeys(false);
		} catch (NullPointerException e) {
			plugin.getConfig().createSection("VillagerLocations");
		}
		// Each top-level key under VillagerLocations is one villager id, holding displayName,
		// worldName, X, Y, Z, Pitch and Yaw.
		Set<String> villagerIDConfiguration = plugin.getConfig().getConfigurationSection("VillagerLocations").getKeys(false);

		if (villagerIDConfiguration.size() >= 1) {
			for (String s : villagerIDConfiguration) {
				String displayName = plugin.getConfig().getString("VillagerLocations." + s + ".displayName");

				getLogger().severe("Spawning Entity" + s + "...");

				String worldNameConfig = plugin.getConfig().getString("VillagerLocations." + s + ".worldName");
				double X = plugin.getConfig().getDouble("VillagerLocations." + s + ".X");
				double Y = plugin.getConfig().getDouble("VillagerLocations." + s + ".Y");
				double Z = plugin.getConfig().getDouble("VillagerLocations." + s + ".Z");
				// Pitch and Yaw are read as strings and parsed with Float.parseFloat in
				// respawnEntity, so each entry needs numeric text there or the exception leaves
				// onEnable.
				String Pitch = plugin.getConfig().getString("VillagerLocations." + s + ".Pitch");
				String Yaw = plugin.getConfig().getString("VillagerLocations." + s + ".Yaw");

				getLogger().severe("One of the NPC Villagers was spawned!");

				// Spawn Villagers
				respawnEntity(displayName, X, Y, Z, Pitch, Yaw, worldNameConfig);
			}
		}

		// Initialize Config
		KitPVPMainConfig = manager.getNewConfig("config.yml", new String[] { "Main Configuration File" });

		// Setup Spawn Location
		double X = KitPVPMainConfig.getDouble("Spawn-Location.X");
		double Y = KitPVPMainConfig.getDouble("Spawn-Location.Y");
		double Z = KitPVPMainConfig.getDouble("Spawn-Location.Z");
		// Location stores pitch and yaw as floats, so the config doubles are narrowed. The
		// first-run defaults are 138.127 and -6.75.
		float Pitch = (float) KitPVPMainConfig.getDouble("Spawn-Location.Pitch");
		float Yaw = (float) KitPVPMainConfig.getDouble("Spawn-Location.Yaw");
		String worldName = KitPVPMainConfig.getString("Spawn-Location.worldName");

		// This writes into the shared static SetSpawn.spawnLocation. respawnEntity and
		// teleportEntity work on copies of it.
		SetSpawn.spawnLocation.setX(X);
		SetSpawn.spawnLocation.setY(Y);
		SetSpawn.spawnLocation.setZ(Z);
		SetSpawn.spawnLocation.setPitch(Pitch);
		SetSpawn.spawnLocation.setYaw(Yaw);

		World world = Bukkit.getWorld(worldName);
		// With no worldName in the config, spawnLocation keeps the world it already had. Otherwise
		// it takes the world looked up by name, which is null if no loaded world has that name.
		if (worldName == null) {
			world = SetSpawn.spawnLocation.getWorld();
		} else {
			SetSpawn.spawnLocation.setWorld(world);
		}

		// Run every 1 second
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// Runs on the main server thread, starting after 1 tick and repeating every 20 ticks,
		// which is once a second at the normal 20 ticks per second.
		scheduler.scheduleSyncRepeatingTask(getPlugin(), new Runnable() {
			public void run() {

				// Both sections are read from the live config on every run. Kits must exist;
				// setupConfig writes Knight and Archer on first run.
				Set<String> villagerIDConfiguration = plugin.getConfig()
						.getConfigurationSection("VillagerLocations").getKeys(false);
				Set<String> kitNamesConfiguration = plugin.getConfig().getConfigurationSection("Kits").getKeys(false);

				// Each kit is matched against each villager entry by substring. For example, kit
				// "Knight" and displayName "Knight NPC" match, so teleportEntity moves every
				// villager whose name contains "Knight" to that entry's coordinates.
				for (String kitName : kitNamesConfiguration) {
					for (String villagerID : villagerIDConfiguration) {
						String displayName = plugin.getConfig().getString("VillagerLocations." + villagerID + ".displayName");
						displayName = ChatColor.stripColor(displayName);
						
						if (displayName.contains(kitName)) {
							teleportEntity(villagerID, kitName);
						}
						
					}
				}

				// Each online player's XP level bar shows their Kills value from their stats file.
				for (Player s : Bukkit.getOnlinePlayers()) {
					Yaml playerYaml = getPlayerYaml(s);
					int getPlayerKills = playerYaml.getInteger("Kills");
					s.setLevel(getPlayerKills);
				}

				// Update Scoreboard
				if (Bukkit.getOnlinePlayers().length >= 1) {
					for (Player allOnlinePlayers : Bukkit.getOnlinePlayers()) {
						// Create Score Board
						ScoreboardManager bManager = Bukkit.getScoreboardManager();
						// Each run gives the player a brand-new scoreboard, so the fixed team and
						// objective names below never clash with an earlier run.
						Scoreboard sBoard = bManager.getNewScoreboard();
						allOnlinePlayers.setScoreboard(sBoard);

						// Create Team Entries
						Team teamDeaths = sBoard.registerNewTeam("DeathsTeam");
						teamDeaths.setPrefix(ChatColor.WHITE + "Deaths: ");
						teamDeaths.setSuffix("");

						Team teamCoins = sBoard.registerNewTeam("CoinsTeam");
						teamCoins.setPrefix(ChatColor.WHITE + "Coins: ");
						teamCoins.setSuffix("");

						// This team has no prefix because its entry carries the "Streak: " label
						// itself. HKillStreak's "Highest " prefix turns its entry into "Highest
						// Streak: n".
						Team teamKillStreak = sBoard.registerNewTeam("KillStreakTeam");
						teamKillStreak.setSuffix("");

						Team teamHKillStreak = sBoard.registerNewTeam("HKillStreak");
						teamHKillStreak.setPrefix(ChatColor.WHITE + "Highest ");
						teamHKillStreak.setSuffix("");

						Team teamBlankLineOne = sBoard.registerNewTeam("BlankLineOne");
						teamBlankLineOne.setPrefix("");
						teamBlankLineOne.setSuffix("");

						Team teamBlankLineTwo = sBoard.registerNewTeam("BlankLineTwo");
						teamBlankLineTwo.setPrefix("");
						teamBlankLineTwo.setSuffix("");

						Team teamKills = sBoard.registerNewTeam("KillsTeam");
						teamKills.setPrefix(ChatColor.WHITE + "Kills: ");
						teamKills.setSuffix("");

						// Get Configuration Items
						Yaml playerYaml = getPlayerYaml(allOnlinePlayers);
						int getPlayerKills = playerYaml.getInteger("Kills");
						int getPlayerDeaths = playerYaml.getInteger("Deaths");
						int getPlayerKillStreak = playerYaml.getInteger("KillStreak");
						int getPlayerHKillStreak = playerYaml.getInteger("HKillStreak");
						// Vault balances are doubles, so the cast drops the fraction: 12.75 coins
						// shows as 12.
						int getPlayerCoins = (int) coins.getBalance(allOnlinePlayers.getName());

						// Keep entries unique when values are equal
						String emptyString = "";
						String emptyStringTwo = "";
						String emptyStringThree = "";

						boolean areEqual = false;
						boolean areEqualTwo = false;
						boolean areEqualThree = false;

						if (getPlayerKills == getPlayerDeaths) {
							emptyString = getPlayerKills + "";
							areEqual = true;
						}

						if (getPlayerKills == getPlayerCoins) {
							emptyStringTwo = getPlayerCoins + "";
							areEqualTwo = true;
						}

						if (getPlayerDeaths == getPlayerCoins) {
							emptyStringThree = getPlayerDeaths + "";
							areEqualThree = true;
						}

						// Create Strings
						String blankLine = "" + ChatColor.WHITE;
						String entryKills = null;
						String entryCoins = null;
						String entryDeaths = null;
						// The extra leading green code keeps this entry distinct from
						// entryHKillStreak when both streaks are equal. With both at 3, one entry
						// starts green-then-white and the other starts white.
						String entryKillStreak = ChatColor.GREEN + "" + ChatColor.WHITE + "Streak: " + ChatColor.GREEN
								+ getPlayerKillStreak;
						String entryHKillStreak = ChatColor.WHITE + "Streak: " + ChatColor.GREEN + ""
								+ getPlayerHKillStreak;
						// The two blank lines differ, one being a white color code and this one
						// empty, so they stay two separate entries.
						String blankLineTwo = "";

						if (areEqual == true) {
							entryKills = ChatColor.GREEN + emptyString + ChatColor.GREEN;
						} else {
							entryKills = ChatColor.GREEN + "" + getPlayerKills;
						}

						if (areEqualTwo == true) {
							entryCoins = ChatColor.GREEN + emptyStringTwo + ChatColor.RED;
						} else {
							entryCoins = ChatColor.GREEN + "" + getPlayerCoins;
						}

						if (areEqualThree == true) {
							entryDeaths = ChatColor.GREEN + emptyStringThree + ChatColor.YELLOW;
						} else {
							entryDeaths = ChatColor.GREEN + "" + getPlayerDeaths;
						}

						// Add to teams
						teamBlankLineOne.addEntry(blankLine);
						teamKillStreak.addEntry(entryKillStreak);
						teamHKillStreak.addEntry(entryHKillStreak);
						teamCoins.addEntry(entryCoins);
						teamKills.addEntry(entryKills);
						teamDeaths.addEntry(entryDeaths);
						teamBlankLineTwo.addEntry(blankLineTwo);

						// Register New Objective
						Objective o = sBoard.registerNewObjective(ChatColor.YELLOW + "" + ChatColor.BOLD + "Stats",
								"dummy");

						// Enter Information into Scoreboard
						o.getScore(blankLine).setScore(7);
						o.getScore(entryKills).setScore(6);
						o.getScore(entryDeaths).setScore(5);
						o.getScore(entryKillStreak).setScore(4);
						o.getScore(entryHKillStreak).setScore(3);
						o.getScore(blankLineTwo).setScore(2);
						o.getScore(entryCoins).setScore(1);
						o.setDisplaySlot(DisplaySlot.SIDEBAR);
					}
				}
			}
		}, 1L, 20L);

		// Console Message
		getLogger().info("[KitPVP] Plugin Enabled");
	}

	public static Main getPlugin() {
		return plugin;
	}

	public void onDisable() {
		List<World> allWorlds = Bukkit.getWorlds();

		// Scans every villager in every loaded world. Only those whose color-stripped custom name
		// contains "NPC" are removed; other villagers stay in the world.
		for (World s : allWorlds) {
			for (Entity e : s.getEntities()) {
				if (e instanceof Villager) {
					Villager clearedVillager = (Villager) e;
					if (clearedVillager.getCustomName() != null
							&& ChatColor.stripColor(clearedVillager.getCustomName()).contains("NPC")) {
						getLogger().severe("One of the NPC Villagers was despawned!");
						e.remove();
					}
				}
			}
		}

		getLogger().info("[KitPVP] Plugin Disabled");
	}

	// Yaml Methods
	public Yaml getPlayerYaml(Player player) {
		return new Yaml(plugin.getDataFolder().getAbsolutePath() + File.separator + "stats" + File.separator
				+ "players" + File.separator + player.getName() + ".yml");

	}

	/**
	 * Same path as getPlayerYaml but takes a bare name, so it works for players who are not
	 * online.
	 */
	public Yaml getOfflinePlayerYaml(String string) {
		return new Yaml(plugin.getDataFolder().getAbsolutePath() + File.separator + "stats" + File.separator
				+ "players" + File.separator + string + ".yml");

	}

	/**
	 * Fills in the in-memory config only when config.yml is not on disk; onEnable's saveConfig
	 * then writes these values over the empty file created at the end.
	 */
	private void setupConfig(FileConfiguration Config) throws IOException {
		if (!new File(this.getDataFolder(), "config.yml").exists()) {
			Config.set("Kits.Knight.Items", "276-1-Sharpness-1,278-1-Knockback-1");
			Config.set("Kits.Knight.Armor", "306-Protection-1,307-Protection-1,308-Protection-1,309-Protection-1");
			Config.set("Kits.Knight.PotionEffects", "JUMP-1000000-2,POISON-10-1");
			Config.set("Kits.Knight.Cost", 2000);

			Config.set("Kits.Archer.Items", "261-1-Infinity-1-Flame-1-POWER-1,262-1");
			Config.set("Kits.Archer.Armor",
					"310-ProjectileProtection-1,311-ProjectileProtection-1,312-ProjectileProtection-1,313-ProjectileProtection-1");
			Config.set("Kits.Archer.PotionEffects", "JUMP-1000000-2");
			Config.set("Kits.Archer.Cost", 1000);

			Config.set("Spawn-Location.X", -992);
			Config.set("Spawn-Location.Y", 62);
			Config.set("Spawn-Location.Z", -1350);
			Config.set("Spawn-Location.Pitch", 138.127);
			Config.set("Spawn-Location.Yaw", -6.75);
			Config.set("Spawn-Location.worldName", "world");
			// Left empty so the VillagerLocations lookups in onEnable and in the repeating task
			// find a section.
			Config.createSection("VillagerLocations");

			new File(this.getDataFolder(), "config.yml").createNewFile();
		}
	}

	// Respawn NPC Entity
	public void respawnEntity(String displayName, double XCord, double YCord, double ZCord, String Pitch, String Yaw,
			String worldName) {
		// A copy of SetSpawn.spawnLocation, so the villager coordinates leave the spawn as it is.
		Location setVillagerLocation = SetSpawn.spawnLocation.clone();
		setVillagerLocation.setX(XCord);
		setVillagerLocation.setY(YCord);
		setVillagerLocation.setZ(ZCord);

		// Float.parseFloat throws NumberFormatException on non-numeric text, and the exception
		// leaves onEnable.
		float actualPitch = Float.parseFloat(Pitch);
		setVillagerLocation.setPitch(actualPitch);

		float actualYaw = Float.parseFloat(Yaw);
		setVillagerLocation.setYaw(actualYaw);

		// The named world must be loaded, because the spawn below is called on whatever getWorld
		// returns.
		World villagerWorld = Bukkit.getWorld(worldName);
		setVillagerLocation.setWorld(villagerWorld);

		Villager villager = (Villager) villagerWorld.spawnCreature(setVillagerLocation, EntityType.VILLAGER);
		// The slowness and jump effects last Integer.MAX_VALUE ticks, so they outlast any normal
		// uptime.
		villager.setProfession(Villager.Profession.BUTCHER);
		villager.setCustomNameVisible(true);

		// '&' color codes in the stored name become real color codes here. The repeating task
		// strips them again with stripColor before it matches kit names.
		String villagerName = ChatColor.translateAlternateColorCodes('&', displayName);
		villager.setCustomName(villagerName);
		villager.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 128));
		villager.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 6));
	}

	// Teleport Villagers
	public void teleportEntity(String UUID, String kitName) {
		// Every villager in every world whose stripped custom name contains kitName is moved to
		// the location stored under the VillagerLocations key passed as UUID.
		List<World> allWorlds = Bukkit.getWorlds();

		for (World s : allWorlds) {
			for (Entity e : s.getEntities()) {

				if (e instanceof Villager) {
					double x;
					double y;
					double z;
					float pitch;
					float yaw;
					String worldName;
					World world;

					// Teleport Location
					Location teleportLocation = SetSpawn.spawnLocation.clone();
					Villager teleportedVillager = (Villager) e;

					if (teleportedVillager.getCustomName() != null
							&& ChatColor.stripColor(teleportedVillager.getCustomName()).contains(kitName)) {
						x = Main.getPlugin().getConfig().getDouble("VillagerLocations." + UUID + ".X");
						y = Main.getPlugin().getConfig().getDouble("VillagerLocations." + UUID + ".Y");
						z = Main.getPlugin().getConfig().getDouble("VillagerLocations." + UUID + ".Z");
						// The stored Pitch and Yaw must be numeric strings, as in respawnEntity,
						// or parseFloat throws.
						pitch = Float.parseFloat(
								Main.getPlugin().getConfig().getString("VillagerLocations." + UUID + ".Pitch"));
						yaw = Float
								.parseFloat(Main.getPlugin().getConfig().getString("VillagerLocations." + UUID + ".Yaw"));
						worldName = Main.getPlugin().getConfig()
								.getString("VillagerLocations." + UUID + ".worldName");
						world = Bukkit.getWorld(worldName);

						teleportLocation.setX(x);
						teleportLocation.setY(y);
						teleportLocation.setZ(z);
						teleportLocation.setPitch(pitch);
						teleportLocation.setYaw(yaw);
						teleportLocation.setWorld(world);

						teleportedVillager.teleport(teleportLocation);
					}
				}
			}
		}
	}
}
