// Stand-in for the Bukkit API (stubs/): a world that holds the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Villager;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	/** A copy, so that a caller may remove entities while it goes through them. */
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	/** Villagers are the only creatures that KitPVP spawns. */
	public LivingEntity spawnCreature(Location location, EntityType type) {
		Villager villager = new Villager(location.clone());
		entities.add(villager);
		return villager;
	}

	/** Stand-in server only: what Entity.remove() calls. */
	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}
}
