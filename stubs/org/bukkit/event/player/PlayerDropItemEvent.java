// Stand-in for the Bukkit API (stubs/): a player drops the item in the first slot; cancelled, it stays.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerDropItemEvent extends PlayerEvent {
	public PlayerDropItemEvent(Player player) {
		super(player);
	}
}
