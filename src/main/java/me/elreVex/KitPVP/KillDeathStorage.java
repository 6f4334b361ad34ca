/*
 * Keeps per-player kill, death and streak counts in one YAML file per player name under the
 * plugin's stats/players folder. On join the four keys are prepared and saved. On a death the
 * killer's kills and streak go up, and the highest streak follows the current one once it is
 * passed. The victim's deaths go up and their streak resets to zero. Each handler opens its own
 * Yaml and saves before returning.
 */
package me.elreVex.KitPVP;

import java.io.File;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class KillDeathStorage implements Listener {

	/**
	 * This is read once when the listener is built, so Main's plugin instance must exist first.
	 */
	Main p = Main.getPlugin();

	public Yaml getPlayerYaml(Player player) {
		return new Yaml(p.getDataFolder().getAbsolutePath() + File.separator + "stats" + File.separator + "players" + File.separator + player.getName() + ".yml");
	}

	public Yaml getOfflinePlayerYaml(String string) {
		return new Yaml(p.getDataFolder().getAbsolutePath() + File.separator + "stats" + File.separator + "players" + File.separator + string + ".yml");
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void Kills(PlayerDeathEvent event) {

		Player killer = event.getEntity().getKiller();
		// instanceof also rules out a null killer, so mob and environment deaths only reach the
		// victim's handler.
		if (killer instanceof Player) {

			Yaml yaml = getPlayerYaml(killer);
			yaml.add("Kills", 0);
			yaml.add("KillStreak", 0);
			yaml.add("HKillStreak", 0);
			yaml.increment("Kills");
			yaml.increment("KillStreak");
			// With KillStreak 3 and HKillStreak 3, the increment makes 4, which passes 3, so
			// HKillStreak becomes 4.
			if (yaml.getInteger("KillStreak") > yaml.getInteger("HKillStreak")) { yaml.set("HKillStreak", yaml.getInteger("KillStreak")); }
			yaml.save();

		}

	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void Deaths(PlayerDeathEvent event) {

		if (event.getEntity() instanceof Player) {

			Yaml yaml = getPlayerYaml(event.getEntity());
			yaml.add("Deaths", 0);
			yaml.increment("Deaths");
			// Only the current streak resets; HKillStreak keeps its record.
			yaml.set("KillStreak", 0);
			yaml.save();

		}

	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void DeathsJoin(PlayerJoinEvent event) {

		Yaml yaml = getPlayerYaml(event.getPlayer());
		yaml.add("Kills", 0);
		yaml.add("Deaths", 0);
		yaml.add("KillStreak", 0);
		yaml.add("HKillStreak", 0);
		yaml.save();

	}

}
