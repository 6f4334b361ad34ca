// Stand-in for the Bukkit API (stubs/): a sign's state, its four lines.
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	public Sign(String... lines) {
		this.lines = lines;
	}

	public String getLine(int index) {
		return index < lines.length ? lines[index] : "";
	}
}
