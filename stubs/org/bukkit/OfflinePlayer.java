// Stand-in for the Bukkit API (stubs/): a player who may be offline or may never have played.
package org.bukkit;

public interface OfflinePlayer {
	String getName();

	boolean isOnline();

	/** 0 for a name that has never joined. */
	long getLastPlayed();
}
