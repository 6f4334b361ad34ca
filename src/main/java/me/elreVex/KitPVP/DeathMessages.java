/*
 * Replaces the server's death message with a line chosen by the victim's last damage cause. The
 * handler runs at HIGH priority, so HIGHEST listeners such as the stats recorder see the event
 * after this. Causes not listed here keep whatever message the event already carried. So do attack
 * and projectile deaths without a player killer.
 */
package me.elreVex.KitPVP;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathMessages implements Listener {

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {

		if (event.getEntity() instanceof Player) {

			Player commander = event.getEntity();
			String commanderName = commander.getName();

			// No recorded damage, e.g. after setHealth(0)
			if (commander.getLastDamageCause() == null) { return; }

			// Only the last damage event counts; earlier hits in the same life do not affect the
			// choice.
			DamageCause dmgCause = commander.getLastDamageCause().getCause();

			// Each cause is compared in turn, and at most one message is set.
			if (dmgCause == DamageCause.VOID) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " died of an unknown reason!");

			} else if (dmgCause == DamageCause.SUICIDE) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " killed himself!");

			} else if (dmgCause == DamageCause.BLOCK_EXPLOSION) {

				// Block and entity explosions produce the same text.
				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " exploded into the air!");

			} else if (dmgCause == DamageCause.ENTITY_EXPLOSION) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " exploded into the air!");

			} else if (dmgCause == DamageCause.DROWNING) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " drowned to death!");

			} else if (dmgCause == DamageCause.ENTITY_ATTACK) {

				// getKiller is a Player or null. A mob attack leaves it null and so keeps the
				// default message.
				Player killer = commander.getKiller();
				if (killer != null) {
					String killerName = killer.getName();
					event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was killed by " + ChatColor.AQUA + killerName + ChatColor.GOLD + "!");
				}


			} else if (dmgCause == DamageCause.FALL) {

				// The fall distance is cast to int, so 23.6 blocks reads as "fell 23 blocks".
				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " fell " + (int) commander.getFallDistance() + " blocks to his death!");

			} else if (dmgCause == DamageCause.FALLING_BLOCK) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was crushed by a falling block!");

			} else if (dmgCause == DamageCause.LAVA) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was burned to death!");

			} else if (dmgCause == DamageCause.LIGHTNING) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was struck by lightning!");

			} else if (dmgCause == DamageCause.POISON) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was poisoned to death!");

			} else if (dmgCause == DamageCause.MAGIC) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was killed due to a harmful potion!");

			} else if (dmgCause == DamageCause.MELTING) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was killed because of a snowman melted!");

			} else if (dmgCause == DamageCause.PROJECTILE) {

				// The same rule as melee applies: only a player shooter is named, since getKiller
				// never holds a mob.
				Player killer = commander.getKiller();
				if (killer != null) {
					String killerName = killer.getName();
					event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was killed by " + ChatColor.AQUA + killerName + ChatColor.GOLD + "!");
				}

			} else if (dmgCause == DamageCause.STARVATION) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " starved to death!");

			} else if (dmgCause == DamageCause.CONTACT) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was killed by a cactus!");

			} else if (dmgCause == DamageCause.SUFFOCATION) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " suffocated to death!");

			} else if (dmgCause == DamageCause.FIRE) {

				// Standing in fire and burning afterwards give the same line.
				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " burned to death!");

			} else if (dmgCause == DamageCause.FIRE_TICK) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " burned to death!");

			} else if (dmgCause == DamageCause.WITHER) {

				event.setDeathMessage(ChatColor.AQUA + commanderName + ChatColor.GOLD + " was killed by a wither!");

			}

		}

	}

}
