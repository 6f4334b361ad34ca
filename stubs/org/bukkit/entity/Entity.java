// Stand-in for the Bukkit API (stubs/): an entity in a world, with its place, id and custom name.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final UUID uniqueId = UUID.randomUUID();
	private Location location;
	private String customName;
	private boolean customNameVisible;

	public Entity(Location location) {
		this.location = location;
	}

	public UUID getUniqueId() { return uniqueId; }
	public World getWorld() { return location.getWorld(); }
	public String getCustomName() { return customName; }
	public void setCustomName(String customName) { this.customName = customName; }
	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
	public boolean isCustomNameVisible() { return customNameVisible; }

	/** A copy: changing it moves nothing. */
	public Location getLocation() {
		return location.clone();
	}

	/** Copies the location that it is given. */
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public void remove() {
		getWorld().removeEntity(this);
	}

	public void playEffect(EntityEffect type) {
	}
}
