// Stand-in for the Bukkit API (stubs/): makes scoreboards.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
