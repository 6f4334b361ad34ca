// Stand-in for Vault's API (stubs/): the economy that an economy plugin provides, by player name.
package net.milkbowl.vault.economy;

public interface Economy {
	double getBalance(String playerName);

	EconomyResponse withdrawPlayer(String playerName, double amount);

	EconomyResponse depositPlayer(String playerName, double amount);
}
