// Stand-in server's console (stubs/): starts the server in the working folder with the plugin of plugin.yml,
// then reads one line at a time, each acting as a player or as the server, until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Team;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Splits each console line into words and acts on the first word, turning the rest into player
 * changes, fired events or scheduler ticks, and prints results such as whether an event was
 * cancelled.
 */
public class Console {
	private final Server server;
	private final PrintStream out;
	private JavaPlugin plugin;

	/** The server in folder; Vault's economy is registered unless vault is false. */
	public Console(File folder, PrintStream out, boolean vault) {
		this.out = out;
		server = new Server(folder, out);
		if (vault) {
			server.getServicesManager().register(Economy.class, new Bank());
		}
		plugin = server.loadPlugin();
	}

	public static void main(String[] args) throws IOException {
		Console console = new Console(new File("."), System.out, !Arrays.asList(args).contains("novault"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.run(line);
		}
		console.stop();
	}

	public Server getServer() {
		return server;
	}

	public void stop() {
		server.getPluginManager().disablePlugin(plugin);
	}

	/** One line; a line that cannot be carried out says why, and the server goes on. */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (!line.trim().isEmpty() && !act(w)) {
				out.println("Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			out.println("Cannot do that: " + e);
		}
	}

	private boolean act(String[] w) {
		String cmd = w[0];
		if (cmd.equals("join")) {
			server.join(w[1]);
		} else if (cmd.equals("quit")) {
			player(w[1]).setOnline(false);
		} else if (cmd.equals("op")) {
			player(w[1]).setOp(true);
		} else if (cmd.equals("perm")) {
			player(w[1]).addPermission(w[2]);
		} else if (cmd.equals("prefix")) {
			PermissionUser user = PermissionsEx.getUser(player(w[1]));
			user.setPrefix(w[2]);
			user.setSuffix(w.length > 3 ? w[3] : "");
		} else if (cmd.equals("cmd")) {
			server.dispatchCommand(player(w[1]), join(w, 2));
		} else if (cmd.equals("move")) {
			String who = join(w, 6);
			Entity entity = server.getPlayer(who) != null ? server.getPlayer(who) : villager(who);
			Location location = new Location(entity.getWorld(), num(w[1]), num(w[2]), num(w[3]));
			location.setYaw((float) num(w[4]));
			location.setPitch((float) num(w[5]));
			entity.teleport(location);
		} else if (cmd.equals("health")) {
			player(w[1]).setHealth(num(w[2]));
		} else if (cmd.equals("die")) {
			Player player = player(w[1]);
			player.setLastDamageCause(new EntityDamageEvent(player, DamageCause.valueOf(w[2])));
			if (w.length > 3 && w[3].matches("[0-9.]+")) {
				player.setFallDistance((float) num(w[3]));
			} else if (w.length > 3) {
				player.setKiller(player(w[3]));
			}
			player.setHealth(0);
		} else if (cmd.equals("hit")) {
			fire(new EntityDamageEvent(villager(join(w, 2)), DamageCause.ENTITY_ATTACK));
		} else if (cmd.equals("interact")) {
			fire(new PlayerInteractEntityEvent(player(w[1]), villager(join(w, 2))));
		} else if (cmd.equals("click")) {
			Player player = player(w[1]);
			Inventory top = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
			int raw = Integer.parseInt(w[2]);
			int slot = Integer.parseInt(w[3]);
			// A raw slot below 0 is a click outside the window, on no item.
			ItemStack item = raw < 0 ? null : raw < top.getSize() ? top.getItem(raw) : player.getInventory().getItem(slot);
			fire(new InventoryClickEvent(player, top, raw, slot, item));
		} else if (cmd.equals("drop")) {
			Player player = player(w[1]);
			item(player, 0);
			if (!fire(new PlayerDropItemEvent(player))) {
				player.getInventory().setItem(0, null);
			}
		} else if (cmd.equals("eat")) {
			Player player = player(w[1]);
			int slot = Integer.parseInt(w[2]);
			if (!fire(new PlayerItemConsumeEvent(player, item(player, slot)))) {
				// The whole slot is emptied, where a Bukkit server uses up one item of the
				// consumed stack.
				player.getInventory().setItem(slot, null);
			}
			out.println("health " + player.getHealth());
		} else if (cmd.equals("sign")) {
			Block sign = new Block(Material.SIGN_POST, new Sign(join(w, 2), "", "", ""));
			server.getPluginManager().callEvent(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, sign));
		} else if (cmd.equals("tick")) {
			server.getScheduler().tick(Math.round(num(w[1]) * 20));
		} else if (cmd.equals("show")) {
			show(player(w[1]));
		} else if (cmd.equals("villagers")) {
			for (World world : server.getWorlds()) {
				for (Entity entity : world.getEntities()) {
					if (entity instanceof Villager) {
						out.println(ChatColor.stripColor(entity.getCustomName()) + " at " + entity.getLocation() + ", "
								+ ((Villager) entity).getProfession());
					}
				}
			}
		} else if (cmd.equals("restart")) {
			server.getPluginManager().disablePlugin(plugin);
			plugin = server.loadPlugin();
		} else {
			return false;
		}
		return true;
	}

	private static String join(String[] words, int from) {
		StringBuilder text = new StringBuilder();
		for (int i = from; i < words.length; i++) {
			text.append(i > from ? " " : "").append(words[i]);
		}
		return text.toString();
	}

	private static double num(String text) {
		return Double.parseDouble(text);
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private Villager villager(String name) {
		for (World world : server.getWorlds()) {
			for (Entity entity : world.getEntities()) {
				if (entity instanceof Villager && name.equals(ChatColor.stripColor(entity.getCustomName()))) {
					return (Villager) entity;
				}
			}
		}
		throw new IllegalArgumentException("no villager is named " + name);
	}

	/** A player drops or eats only what is in the slot. */
	private static ItemStack item(Player player, int slot) {
		if (item(player.getInventory().getItem(slot)) == null) {
			throw new IllegalArgumentException("slot " + slot + " of " + player.getName() + " is empty");
		}
		return player.getInventory().getItem(slot);
	}

	/** Fires the event and prints whether it was cancelled. */
	private boolean fire(Event event) {
		server.getPluginManager().callEvent(event);
		boolean cancelled = ((Cancellable) event).isCancelled();
		out.println("cancelled: " + cancelled);
		return cancelled;
	}

	private void show(Player player) {
		out.println(player.getName() + ": health " + player.getHealth() + ", level " + player.getLevel() + ", at "
				+ player.getLocation());
		List<String> effects = new ArrayList<String>();
		for (PotionEffect effect : player.getActivePotionEffects()) {
			effects.add(effect.getType() + " " + effect.getDuration() + " " + effect.getAmplifier());
		}
		out.println("effects: " + effects);
		out.println("armour: " + items(Arrays.asList(player.getInventory().getArmorContents())));
		out.println("inventory: " + items(Arrays.asList(player.getInventory().getContents())));
		Inventory open = player.getOpenInventory();
		if (open != null) {
			out.println("open: " + ChatColor.stripColor(open.getName()) + " " + items(Arrays.asList(open.getContents())));
		}
		if (player.getScoreboard() != null && player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null) {
			Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
			out.println("sidebar: " + ChatColor.stripColor(sidebar.getDisplayName()));
			List<Score> scores = sidebar.getScores();
			Collections.sort(scores, new Comparator<Score>() {
				public int compare(Score a, Score b) {
					return b.getScore() - a.getScore();
				}
			});
			for (Score score : scores) {
				Team team = player.getScoreboard().getEntryTeam(score.getEntry());
				String text = team == null ? score.getEntry() : team.getPrefix() + score.getEntry() + team.getSuffix();
				out.println("  " + score.getScore() + " | " + ChatColor.stripColor(text));
			}
		}
	}

	/** "slot type xamount {enchantments} 'display name'", equal neighbours as one range of slots. */
	private static String items(List<ItemStack> items) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			String item = item(items.get(i));
			int last = i;
			while (item != null && last + 1 < items.size() && item.equals(item(items.get(last + 1)))) {
				last++;
			}
			if (item != null) {
				text.append(text.length() > 0 ? ", " : "").append(i).append(last > i ? "-" + last : "").append(" ").append(item);
			}
			i = last;
		}
		return text.toString();
	}

	private static String item(ItemStack item) {
		if (item == null || item.getType() == Material.AIR) {
			return null;
		}
		String text = item.getType() + " x" + item.getAmount() + (item.getDurability() != 0 ? ":" + item.getDurability() : "");
		for (Map.Entry<Enchantment, Integer> enchantment : item.getEnchantments().entrySet()) {
			text += " " + enchantment.getKey() + "-" + enchantment.getValue();
		}
		String name = item.getItemMeta().getDisplayName();
		return name == null ? text : text + " '" + ChatColor.stripColor(name) + "'";
	}
}
