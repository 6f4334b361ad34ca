// Stand-in for the Bukkit API (stubs/): a villager with its profession.
package org.bukkit.entity;

import org.bukkit.Location;

public class Villager extends LivingEntity {
	public enum Profession {
		FARMER, LIBRARIAN, PRIEST, BLACKSMITH, BUTCHER
	}

	private Profession profession = Profession.FARMER;

	public Villager(Location location) {
		super(location);
	}

	public Profession getProfession() {
		return profession;
	}

	public void setProfession(Profession profession) {
		this.profession = profession;
	}
}
