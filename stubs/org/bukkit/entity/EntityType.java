// Stand-in for the Bukkit API (stubs/): the entity type that KitPVP spawns.
package org.bukkit.entity;

public enum EntityType {
	VILLAGER
}
