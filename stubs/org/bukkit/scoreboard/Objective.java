// Stand-in for the Bukkit API (stubs/): an objective with a score for each entry.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
	private final String name;
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();
	private DisplaySlot displaySlot;

	public Objective(String name) {
		this.name = name;
	}

	public String getDisplayName() { return name; }
	public DisplaySlot getDisplaySlot() { return displaySlot; }
	public void setDisplaySlot(DisplaySlot slot) { displaySlot = slot; }

	/** One score an entry: the same entry gets the same score back. */
	public Score getScore(String entry) {
		if (!scores.containsKey(entry)) {
			scores.put(entry, new Score(entry));
		}
		return scores.get(entry);
	}

	public List<Score> getScores() {
		return new ArrayList<Score>(scores.values());
	}
}
