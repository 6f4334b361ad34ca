// Stand-in for PermissionsEx (stubs/): one user a player name, kept for the server's life.
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {
	private static final Map<String, PermissionUser> users = new HashMap<String, PermissionUser>();

	public static PermissionUser getUser(Player player) {
		if (!users.containsKey(player.getName())) {
			users.put(player.getName(), new PermissionUser(player.getName()));
		}
		return users.get(player.getName());
	}
}
