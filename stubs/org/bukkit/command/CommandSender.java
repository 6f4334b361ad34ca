// Stand-in for the Bukkit API (stubs/): who typed a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String name);
}
