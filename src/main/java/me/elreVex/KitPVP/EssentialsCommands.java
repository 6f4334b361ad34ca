/*
 * Gives players bal and balance for their own coin balance, and points eco to the coin admin
 * commands; neither needs a permission here. Players always get true, so usage text is never
 * printed for them.
 */
package me.elreVex.KitPVP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EssentialsCommands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {

		if (sender instanceof Player) {

			Player commander = (Player) sender;
			String commanderName = commander.getName();

			if (cmd.equalsIgnoreCase("balance") || cmd.equalsIgnoreCase("bal")) {

				// The balance is truncated to whole coins, as with /coins.
				int Balance = (int) Main.coins.getBalance(commanderName);
				commander.sendMessage(ChatColor.GREEN + "Coins: " + ChatColor.RED + "$" + Balance);

			}

			if (cmd.equalsIgnoreCase("eco")) {

				commander.sendMessage(ChatColor.RED + "Please use /addcoins, /takecoins, or  /setcoins!");

			}

			return true;

		}

		// A sender that is not a player gets false, so Bukkit prints the usage text.
		return false;
	}
}
