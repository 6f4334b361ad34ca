// Stand-in for an economy plugin (stubs/): balances by player name, from 0, registered as Vault's economy.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

/**
 * Balances are kept in memory by player name, start at 0 and are never saved.
 */
public class Bank implements Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String playerName) {
		Double balance = balances.get(playerName);
		return balance == null ? 0 : balance;
	}

	/** Fails when negative or above the balance. */
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		if (amount < 0 || amount > getBalance(playerName)) {
			return new EconomyResponse(amount, getBalance(playerName), ResponseType.FAILURE, "Insufficient funds");
		}
		balances.put(playerName, getBalance(playerName) - amount);
		return new EconomyResponse(amount, getBalance(playerName), ResponseType.SUCCESS, null);
	}

	/** Fails when negative. */
	public EconomyResponse depositPlayer(String playerName, double amount) {
		if (amount < 0) {
			return new EconomyResponse(amount, getBalance(playerName), ResponseType.FAILURE, "Cannot deposit negative funds");
		}
		balances.put(playerName, getBalance(playerName) + amount);
		return new EconomyResponse(amount, getBalance(playerName), ResponseType.SUCCESS, null);
	}
}
