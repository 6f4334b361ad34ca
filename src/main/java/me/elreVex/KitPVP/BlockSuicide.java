/*
 * Handles the suicide command for player senders. Ops and holders of kitpvp.suicide have their
 * health set to zero, and the death is announced to the whole server; everyone else gets a
 * refusal. A console sender gets false and no message.
 */
package me.elreVex.KitPVP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BlockSuicide implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (sender instanceof Player) {

			Player commander = (Player) sender;
			String commanderName = sender.getName();

			if (commandLabel.equalsIgnoreCase("suicide") && (commander.isOp() || commander.hasPermission("kitpvp.suicide"))) {

				if (args.length >= 0) {

					// Health is set directly, so no damage event is dealt here.
					commander.setHealth(0);
					Bukkit.broadcastMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " has commited suicide!");
					return true;

				}

			} else {

				commander.sendMessage(ChatColor.RED + "You are not permitted to use this command!");

			}


		}

		// A denial returns false, which makes Bukkit also print the command's usage text.
		return false;

	}

}
