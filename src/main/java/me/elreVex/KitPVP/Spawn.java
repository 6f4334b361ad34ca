/*
 * Handles /spawn for players. Each call first reloads the spawn coordinates, pitch, yaw and world
 * from the main config into the shared SetSpawn.spawnLocation. Then, if the player has
 * kitpvp.spawn or is an operator, it teleports them there; otherwise they get a refusal message.
 */
package me.elreVex.KitPVP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {

	private Player commander;
	public String commanderName;

	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
		if (sender instanceof Player) {

			commander = (Player) sender;
			commanderName = commander.getName();

			// The config is read on every call, so a spawn saved by /setspawn is used straight
			// away. The shared location is rewritten even when the permission check below refuses
			// the player.
			double X = Main.KitPVPMainConfig.getDouble("Spawn-Location.X");
			double Y = Main.KitPVPMainConfig.getDouble("Spawn-Location.Y");
			double Z = Main.KitPVPMainConfig.getDouble("Spawn-Location.Z");
			float Pitch = (float) Main.KitPVPMainConfig.getDouble("Spawn-Location.Pitch");
			float Yaw = (float) Main.KitPVPMainConfig.getDouble("Spawn-Location.Yaw");
			String worldName = Main.KitPVPMainConfig.getString("Spawn-Location.worldName");

			SetSpawn.spawnLocation.setX(X);
			SetSpawn.spawnLocation.setY(Y);
			SetSpawn.spawnLocation.setZ(Z);
			SetSpawn.spawnLocation.setPitch(Pitch);
			SetSpawn.spawnLocation.setYaw(Yaw);

			// Returns null when no loaded world has the saved name, and that null becomes the
			// spawn's world.
			World world = Bukkit.getWorld(worldName);

			SetSpawn.spawnLocation.setWorld(world);

			if (cmd.equalsIgnoreCase("spawn") && (commander.hasPermission("kitpvp.spawn") || commander.isOp())) {
				if (SetSpawn.spawnLocation == null) {
					commander.sendMessage(ChatColor.RED + "Error! Spawn is not set yet!");
				} else {
					commander.teleport(SetSpawn.spawnLocation);
					commander.sendMessage(ChatColor.GREEN + "You have been teleported to spawn!");
					return (true);
				}
			} else {
				commander.sendMessage(ChatColor.RED + "You are not permitted to use this command!");
			}
		}

		// Non-player senders and refused players both end up here and return false.
		return (false);
	}
}
