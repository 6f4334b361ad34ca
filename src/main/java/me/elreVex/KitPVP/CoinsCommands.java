/*
 * Implements four coin commands against the economy held in Main.coins. coins shows the sender's
 * own balance, takecoins and addcoins move an amount for a named player, and setcoins replaces
 * that player's balance by withdrawing all of it and depositing the new amount. Each branch checks
 * its label, then the matching kitpvp permission or op status. The three admin branches follow the
 * same order: argument count, integer parse, never-played check, economy call, then a report to
 * the sender and, if the target is online, to the target. Player names, not player objects, are
 * passed to the economy.
 */
package me.elreVex.KitPVP;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CoinsCommands implements CommandExecutor {

	/**
	 * These are overwritten at the start of each player invocation, and the values stay in the
	 * fields until the next command.
	 */
	private Player commander;
	private String commanderName;
	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {

		if (sender instanceof Player) {

			commander = (Player) sender;
			commanderName = commander.getName();

			if (cmd.equalsIgnoreCase("coins") && (commander.hasPermission("kitpvp.coins") || commander.isOp())) {

				// The balance is truncated to whole coins for display, so 12.75 shows as $12.
				int Balance = (int) Main.coins.getBalance(commanderName);
				commander.sendMessage(ChatColor.GREEN + "Coins: " + ChatColor.RED + "$" + Balance);
				return true;

			} else if (cmd.equalsIgnoreCase("takecoins") && (commander.hasPermission("kitpvp.takecoins") || commander.isOp())) {

				// Exactly two arguments are expected, name then amount; any other count gets the
				// syntax line.
				if (args.length == 2) {

					OfflinePlayer targetPlayer = Bukkit.getOfflinePlayer(args[0]);
					try{
						// This parse only validates, and its result is discarded. The value is
						// parsed again below once it is known to succeed, so input such as "5.5"
						// or "abc" ends here.
						Integer.parseInt(args[1]);
					}catch(NumberFormatException e) {

						commander.sendMessage(ChatColor.AQUA + args[1] + ChatColor.RED + " doesn't seem to be an amount!");
						return true;

					}
					int amountofCoins = Integer.parseInt(args[1]);
					// Bukkit reports 0 for a player who has never joined, so unknown names are
					// rejected before any economy call.
					if (targetPlayer.getLastPlayed() == 0) {

						commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " has never played on this server!");
						return true;

					}

					String targetPlayerName = targetPlayer.getName();
					// Both conditions must hold. With a balance of 30, an amount of 30 passes,
					// while 31, 0 or -5 fall to the else branch below.
					if (amountofCoins > 0 && Main.coins.getBalance(targetPlayerName) >= amountofCoins) {

						EconomyResponse takeCoins = Main.coins.withdrawPlayer(targetPlayerName, amountofCoins);
						if (takeCoins.transactionSuccess()) {

							commander.sendMessage(ChatColor.GREEN + "$" + amountofCoins + " has been taken from " + ChatColor.AQUA + targetPlayerName + ChatColor.GREEN + "'s account.");
							int balanceOfTarget = (int) Main.coins.getBalance(targetPlayerName);
							commander.sendMessage(ChatColor.AQUA + targetPlayerName + ChatColor.GREEN + "'s new coin balance: " + ChatColor.RED + "$" + balanceOfTarget + ChatColor.GREEN + ".");

							// Offline targets are not notified, and the online player is looked up
							// by name.
							if (targetPlayer.isOnline()) {

								Player tOnline = Bukkit.getPlayer(targetPlayerName);
								tOnline.sendMessage(ChatColor.GREEN + "$" + amountofCoins + " has been taken from your coin account by " + ChatColor.AQUA + commanderName + ChatColor.GREEN + ".");

							}

						} else {

							commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " doesn't have enough money!");

						}

					} else {

						commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " doesn't have enough money for you to withdraw!");

					}

				} else {

					commander.sendMessage(ChatColor.RED + "Syntax Error! /takecoins <name> <amount>");

				}
				// Every takecoins path returns true, so Bukkit never prints usage for it.
				return true;

			} else if (cmd.equalsIgnoreCase("addcoins") && (commander.hasPermission("kitpvp.addcoins") || commander.isOp())) {

				if (args.length == 2) {

					OfflinePlayer targetPlayer = Bukkit.getOfflinePlayer(args[0]);
					try{
						Integer.parseInt(args[1]);
					}catch(NumberFormatException e) {

						commander.sendMessage(ChatColor.AQUA + args[1] + ChatColor.RED + " doesn't seem to be an amount!");
						return true;

					}
					int amountofCoins = Integer.parseInt(args[1]);
					if (targetPlayer.getLastPlayed() == 0) {

						commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " has never played on this server!");
						return true;

					}

					String targetPlayerName = targetPlayer.getName();
					// Any integer that parses reaches depositPlayer unchanged, and the provider's
					// response alone decides success.
					EconomyResponse addCoins = Main.coins.depositPlayer(targetPlayerName, amountofCoins);
					if (addCoins.transactionSuccess()) {

						commander.sendMessage(ChatColor.GREEN + "$" + amountofCoins + " has been added to " + ChatColor.AQUA + targetPlayerName + ChatColor.GREEN + "'s account.");
						int balanceOfTarget = (int) Main.coins.getBalance(targetPlayerName);
						commander.sendMessage(ChatColor.AQUA + targetPlayerName + ChatColor.GREEN + "'s new coin balance: " + ChatColor.RED + "$" + balanceOfTarget + ChatColor.GREEN + ".");

						if (targetPlayer.isOnline()) {

							Player tOnline = Bukkit.getPlayer(targetPlayerName);
							tOnline.sendMessage(ChatColor.GREEN + "$" + amountofCoins + " has been added to your coin account by " + ChatColor.AQUA + commanderName + ChatColor.GREEN + ".");

						}

					} else {

						commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " cannot have coins added to their account!");

					}


				} else {

					commander.sendMessage(ChatColor.RED + "Syntax Error! /addcoins <name> <amount>");

				}
				return true;

			} else if (cmd.equalsIgnoreCase("setcoins") && (commander.hasPermission("kitpvp.setcoins") || commander.isOp())) {

				if (args.length == 2) {

					OfflinePlayer targetPlayer = Bukkit.getOfflinePlayer(args[0]);
					try{
						Integer.parseInt(args[1]);
					}catch(NumberFormatException e) {

						commander.sendMessage(ChatColor.AQUA + args[1] + ChatColor.RED + " doesn't seem to be an amount!");
						return true;

					}
					int amountofCoins = Integer.parseInt(args[1]);
					if (targetPlayer.getLastPlayed() == 0) {

						commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " has never played on this server!");
						return true;

					}

					String targetPlayerName = targetPlayer.getName();
					// The full current balance is withdrawn so that the deposit after it leaves
					// exactly the requested amount. For example, 40 is withdrawn, then 25 is
					// deposited, giving 25.
					EconomyResponse takeCoins = Main.coins.withdrawPlayer(targetPlayerName, Main.coins.getBalance(targetPlayerName));

					if (takeCoins.transactionSuccess()) {

						// A refused deposit gives the old balance back. The balance reported next is
						// read back from the provider, so it shows what actually landed.
						if (!Main.coins.depositPlayer(targetPlayerName, amountofCoins).transactionSuccess()) {

							Main.coins.depositPlayer(targetPlayerName, takeCoins.amount);
							commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " cant have money added to his bank!");
							return true;

						}
						commander.sendMessage(ChatColor.GREEN + "$" + amountofCoins + " has been set to " + ChatColor.AQUA + targetPlayerName + ChatColor.GREEN + "'s coin balance.");
						int balanceOfTarget = (int) Main.coins.getBalance(targetPlayerName);
						commander.sendMessage(ChatColor.AQUA + targetPlayerName + ChatColor.GREEN + "'s new coin balance: " + ChatColor.RED + "$" + balanceOfTarget + ChatColor.GREEN + ".");

						if (targetPlayer.isOnline()) {

							Player tOnline = Bukkit.getPlayer(targetPlayerName);
							tOnline.sendMessage(ChatColor.GREEN + "$" + amountofCoins + " has been set to your coin balance by " + ChatColor.AQUA + commanderName + ChatColor.GREEN + ".");

						}

					} else {

						commander.sendMessage(ChatColor.AQUA + args[0] + ChatColor.RED + " cant have money added to his bank!");

					}


				} else {

					commander.sendMessage(ChatColor.RED + "Syntax Error! /setcoins <name> <amount>");

				}
				return true;

			} else {

				// Reached both when the label matches none of the four commands and when the
				// permission check failed.
				commander.sendMessage(ChatColor.RED + "You do not have permission to use this command!");

			}

		}

		// Reached after a denial. Returning false makes Bukkit print the usage text as well.
		return false;
	}
}
