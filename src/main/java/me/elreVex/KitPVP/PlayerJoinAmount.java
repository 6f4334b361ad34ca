/*
 * Announces each player join to the whole server. The message shows the player's PermissionsEx
 * prefix, name and suffix, with '&' color codes translated, followed by the online player count
 * and the server's maximum player slots in colored brackets.
 */
package me.elreVex.KitPVP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PlayerJoinAmount implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// The prefix, suffix and name shown come from the PermissionsEx user record, not from the
		// player's display name.
		PermissionUser user = PermissionsEx.getUser(player);
		
		String prefix = ChatColor.translateAlternateColorCodes('&', user.getPrefix());
		String suffix = ChatColor.translateAlternateColorCodes('&', user.getSuffix());
		String name = ChatColor.translateAlternateColorCodes('&', user.getName());
		
		int maxPlayers = Bukkit.getMaxPlayers();
		int currentPlayers = Bukkit.getOnlinePlayers().length;

		Bukkit.broadcastMessage(prefix + name + suffix + ChatColor.YELLOW + " has joined (" + ChatColor.AQUA
				+ currentPlayers + ChatColor.YELLOW + "/" + ChatColor.AQUA + maxPlayers + ChatColor.YELLOW + ")!");
	}

}
