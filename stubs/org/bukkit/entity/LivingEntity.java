// Stand-in for the Bukkit API (stubs/): an entity with health, potion effects, a last damage and a killer.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity implements Damageable {
	private double health = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private EntityDamageEvent lastDamageCause;
	private Player killer;

	public LivingEntity(Location location) {
		super(location);
	}

	public double getHealth() { return health; }
	/**
	 * Takes any value, unlike Bukkit, which throws IllegalArgumentException for health below 0 or
	 * above the maximum.
	 */
	public void setHealth(double health) { this.health = health; }
	public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }
	public void setLastDamageCause(EntityDamageEvent event) { lastDamageCause = event; }
	public Player getKiller() { return killer; }
	public void setKiller(Player killer) { this.killer = killer; }

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}
}
