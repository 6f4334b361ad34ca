// Stand-in for the Bukkit API (stubs/): the entity effect that KitPVP plays.
package org.bukkit;

public enum EntityEffect {
	FIREWORK_EXPLODE
}
