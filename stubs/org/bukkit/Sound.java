// Stand-in for the Bukkit API (stubs/): the sounds that KitPVP plays.
package org.bukkit;

public enum Sound {
	EXPLODE, LEVEL_UP
}
