/*
 * Handles two player-only commands by the label they were invoked with. "stats" reads kills and
 * deaths from a per-player YAML file under the plugin's stats/players folder and prints them with
 * a kill/death ratio, for the sender or a named player. "resetstats" zeroes a named player's
 * counters and saves the file, given the kitpvp.resetstats permission or op. The sender is stored
 * in fields on every call before either branch runs.
 */
package me.elreVex.KitPVP;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatCommands implements CommandExecutor {

	Main p = Main.getPlugin();
	/**
	 * Overwritten on each call, so these fields only hold the most recent sender.
	 */
	private Player commander;
	public String commanderName;
	
	/**
	 * Keyed by the player's current name, e.g. a player named Steve maps to
	 * <dataFolder>/stats/players/Steve.yml.
	 */
	public Yaml getPlayerYaml(Player player) {
		return new Yaml(p.getDataFolder().getAbsolutePath() + File.separator + "stats" + File.separator + "players" + File.separator + player.getName() + ".yml");
	}
	/**
	 * Same path layout as getPlayerYaml but from any name string, so it works for players who are
	 * offline.
	 */
	public Yaml getOfflinePlayerYaml(String string) {
		return new Yaml(p.getDataFolder().getAbsolutePath() + File.separator + "stats" + File.separator + "players" + File.separator + string + ".yml");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
		// Non-player senders such as the console skip everything and get false.
		if (sender instanceof Player){
			commander = (Player) sender;
			Yaml playeryaml = getPlayerYaml(commander);
			commanderName = commander.getName();
			if (cmd.equalsIgnoreCase("stats")){
			if (args.length == 0){
			commander.sendMessage("");
			commander.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "******************************");
			commander.sendMessage(ChatColor.WHITE + "Kills: " + ChatColor.GREEN + playeryaml.getInteger("Kills"));
			commander.sendMessage(ChatColor.WHITE + "Deaths: " + ChatColor.GREEN + playeryaml.getInteger("Deaths"));
			double KDR;
			// Zero deaths sets the ratio to 0 instead of dividing by zero, so it is shown as N/A.
			if (playeryaml.getInteger("Deaths") == 0){
				KDR = 0;
			}
			else{
				// Rounded to two decimals, so 7 kills over 2 deaths shows 3.5, and 3 kills over 5
				// deaths 0.6. No kills gives 0, which is then printed as N/A.
				KDR = Math.round(100.0 * playeryaml.getInteger("Kills") / playeryaml.getInteger("Deaths")) / 100.0;
			}
			if (KDR == 0){
				commander.sendMessage(ChatColor.WHITE + "KDR: " + ChatColor.RED + "N/A");
			}
			else{
				commander.sendMessage(ChatColor.WHITE + "KDR: " + ChatColor.GREEN + KDR);
			}
			String amountofStars = "";
			// Builds 30 stars, the same length as the literal top border.
			for (int lengthofName = 30; lengthofName > 0; lengthofName--){
				amountofStars = amountofStars + "*";
			}
			commander.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + amountofStars);
			return true;
			}
			// Two or more arguments match neither branch and fall through to return false.
			if (args.length == 1){
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				// A last-played time of 0 means the server has no record of this name ever
				// joining.
				if (target.getLastPlayed() == 0){
					commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " has never played on this server!");
					return true;
				}
				// The file is chosen by the name the server returns, not the typed argument.
				String targetName = target.getName();
				Yaml targetyaml = getOfflinePlayerYaml(targetName);
				commander.sendMessage("");
				commander.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "******************************");
				commander.sendMessage(ChatColor.WHITE + "Name: " + ChatColor.AQUA + targetName);
				commander.sendMessage(ChatColor.WHITE + "Kills: " + ChatColor.GREEN + targetyaml.getInteger("Kills"));
				commander.sendMessage(ChatColor.WHITE + "Deaths: " + ChatColor.GREEN + targetyaml.getInteger("Deaths"));
				double KDRtarget;
				if (targetyaml.getInteger("Deaths") == 0){
					KDRtarget = 0;
				}
				else{
					// Same rounding as the sender's ratio: 5 kills over 3 deaths gives
					// round(166.67) = 167, shown as 1.67.
					KDRtarget = Math.round(100.0 * targetyaml.getInteger("Kills") / targetyaml.getInteger("Deaths")) / 100.0;
				}
				if (KDRtarget == 0){
					commander.sendMessage(ChatColor.WHITE + "KDR: " + ChatColor.RED + "N/A");
				}
				else{
					commander.sendMessage(ChatColor.WHITE + "KDR: " + ChatColor.GREEN + KDRtarget);
				}
				String amountofStars = "";
				for (int lengthofName = 30; lengthofName > 0; lengthofName--){
					amountofStars = amountofStars + "*";
				}
				commander.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + amountofStars);
				return true;
			}
			}
			else {
				// Any label other than stats or resetstats gets the not-permitted message.
				if (cmd.equalsIgnoreCase("resetstats")) {
					if (commander.hasPermission("kitpvp.resetstats") || commander.isOp()){
						if (args.length < 1){
							commander.sendMessage(ChatColor.RED + "You must enter a name!");
							return true;
						}
						OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
						if (target.getLastPlayed() == 0){
							commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " has never played on this server!");
							return true;
						}
						String targetName = target.getName();
						Yaml yaml = getOfflinePlayerYaml(target.getName());
						// Only the two counters are written; save() then persists the file.
						yaml.set("Kills", 0);
						yaml.set("Deaths", 0);
						yaml.save();
						commander.sendMessage(ChatColor.AQUA + targetName + ChatColor.GREEN + "'s stats have been reset!");
						return true;
					}
					else{
						commander.sendMessage(ChatColor.RED + "You are not permitted to use this command!");
						return true;
					}
				}
				else{
					commander.sendMessage(ChatColor.RED + "You are not permitted to use this command!");
					return true;
				}
			}
		}
		// Returning false here lets the server show the command's usage message.
		return false;
	}

}
