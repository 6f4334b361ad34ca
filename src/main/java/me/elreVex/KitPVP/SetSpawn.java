/*
 * Handles /setspawn for players who have the kitpvp.setspawn permission or are operators. The
 * player's current location replaces the shared static spawnLocation, and its coordinates, pitch,
 * yaw and world name are saved into the main config so that later starts and /spawn can load them
 * again.
 */
package me.elreVex.KitPVP;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {

	private Player commander;

	@SuppressWarnings("unused")
	private String commanderName;

	/**
	 * Shared across classes: Main's onEnable and Spawn overwrite its fields, and Main clones it as
	 * a base for villager locations. It starts at (1, 1, 1) with a null world.
	 */
	public static Location spawnLocation = new Location(null, 1.0, 1.0, 1.0);

	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {

		if (sender instanceof Player) {
			commander = (Player) sender;
			commanderName = commander.getName();

			if (cmd.equalsIgnoreCase("setspawn") && (commander.hasPermission("kitpvp.setspawn") || commander.isOp())) {
				// Replaces the shared object with the player's location instead of editing the
				// existing one.
				spawnLocation = commander.getLocation();

				double X = spawnLocation.getX();
				double Y = spawnLocation.getY();
				double Z = spawnLocation.getZ();
				float Pitch = spawnLocation.getPitch();
				float Yaw = spawnLocation.getYaw();
				String worldName = spawnLocation.getWorld().getName();

				// Pitch and yaw are stored as floats. saveConfig writes them to disk so onEnable
				// and Spawn read the same values back.
				Main.KitPVPMainConfig.set("Spawn-Location.X", X);
				Main.KitPVPMainConfig.set("Spawn-Location.Y", Y);
				Main.KitPVPMainConfig.set("Spawn-Location.Z", Z);
				Main.KitPVPMainConfig.set("Spawn-Location.Pitch", Pitch);
				Main.KitPVPMainConfig.set("Spawn-Location.Yaw", Yaw);
				Main.KitPVPMainConfig.set("Spawn-Location.worldName", worldName);
				Main.KitPVPMainConfig.saveConfig();

				commander.sendMessage(ChatColor.GREEN + "Spawn has been set to your current location!");
				return (true);

			} else {
				commander.sendMessage(ChatColor.RED + "You are not permitted to use this command!");
			}
		}

		// A denial returns false, which makes Bukkit also send the command's usage text.
		return (false);
	}
}
