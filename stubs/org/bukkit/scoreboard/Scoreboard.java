// Stand-in for the Bukkit API (stubs/): one player's board, with its teams and objectives.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

/**
 * A reused team name adds a second team here; Bukkit throws IllegalArgumentException.
 */
public class Scoreboard {
	private final List<Team> teams = new ArrayList<Team>();
	private final List<Objective> objectives = new ArrayList<Objective>();

	public Team registerNewTeam(String name) {
		Team team = new Team(name);
		teams.add(team);
		return team;
	}

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(name);
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() == slot) {
				return objective;
			}
		}
		return null;
	}

	public Team getEntryTeam(String entry) {
		for (Team team : teams) {
			if (team.hasEntry(entry)) {
				return team;
			}
		}
		return null;
	}
}
