// Stand-in for the Bukkit API (stubs/): the static door to the one running server.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() { return server; }
	/**
	 * Bukkit throws when a server is already set, but this stub simply replaces it.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static int getMaxPlayers() { return server.getMaxPlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static List<World> getWorlds() { return server.getWorlds(); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static boolean dispatchCommand(CommandSender sender, String commandLine) { return server.dispatchCommand(sender, commandLine); }

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}
}
