// Stand-in for the Bukkit API (stubs/): the 1.8 potion effect types by their Bukkit names.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, FAST_DIGGING, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, HARM, JUMP, CONFUSION, REGENERATION, DAMAGE_RESISTANCE,
	FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER, WEAKNESS, POISON, WITHER,
	HEALTH_BOOST, ABSORPTION, SATURATION;

	/** Null for a name that is not an effect type. */
	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}

	public PotionEffect createEffect(int duration, int amplifier) {
		return new PotionEffect(this, duration, amplifier);
	}
}
