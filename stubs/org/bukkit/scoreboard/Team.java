// Stand-in for the Bukkit API (stubs/): a team whose prefix and suffix frame each of its entries.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
	private final String name;
	private final Set<String> entries = new HashSet<String>();
	private String prefix = "";
	private String suffix = "";

	public Team(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public String getPrefix() { return prefix; }
	public void setPrefix(String prefix) { this.prefix = prefix; }
	public String getSuffix() { return suffix; }
	public void setSuffix(String suffix) { this.suffix = suffix; }
	public void addEntry(String entry) { entries.add(entry); }
	public boolean hasEntry(String entry) { return entries.contains(entry); }
}
