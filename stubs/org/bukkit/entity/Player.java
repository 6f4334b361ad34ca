// Stand-in for the Bukkit API (stubs/): an online or offline player; what the player is sent is printed
// by the server as "[NAME] text".
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer, InventoryHolder {
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private boolean op;
	private boolean online;
	private long lastPlayed;
	private int level;
	private float fallDistance;
	private Scoreboard scoreboard;
	private Inventory openInventory;

	public Player(Server server, String name) {
		super(server.getWorlds().get(0).getSpawnLocation());
		this.server = server;
		this.name = name;
	}

	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	/** Ops pass every check; others hold the nodes granted them, as PermissionsEx would grant them. */
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
	public void addPermission(String permission) { permissions.add(permission); }
	public boolean isOnline() { return online; }
	public long getLastPlayed() { return lastPlayed; }
	public PlayerInventory getInventory() { return inventory; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public float getFallDistance() { return fallDistance; }
	public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
	public Inventory getOpenInventory() { return openInventory; }

	/** Coming online counts as having played. */
	public void setOnline(boolean online) {
		this.online = online;
		if (online) {
			lastPlayed = System.currentTimeMillis();
		}
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("[" + name + "] (sound " + sound + ")");
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		server.print("[" + name + "] (opens " + inventory.getName() + ")");
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** Health reaching 0 kills the player. */
	@Override
	public void setHealth(double health) {
		super.setHealth(health);
		if (health <= 0 && online) {
			server.kill(this);
		}
	}

	/** After a death: at the spawn with 20 health, an empty inventory and no effects. */
	public void respawn(Location spawn) {
		inventory.clear();
		inventory.setArmorContents(new ItemStack[4]);
		for (PotionEffect effect : getActivePotionEffects()) {
			removePotionEffect(effect.getType());
		}
		super.setHealth(20);
		setKiller(null);
		setLastDamageCause(null);
		fallDistance = 0;
		openInventory = null;
		teleport(spawn);
	}
}
