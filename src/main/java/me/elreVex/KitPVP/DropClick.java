/*
 * Locks players' armor and item drops. Clicks on armor slots are cancelled. Non-op players are
 * told they may not drop items and the drop is cancelled, while ops may drop and are told so.
 */
package me.elreVex.KitPVP;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class DropClick implements Listener{

	@EventHandler
	public void onInventoryClickStopArmor(InventoryClickEvent event) {

		ItemStack clicked = event.getCurrentItem();
		int slot = event.getRawSlot();

		// Raw slots below 0, such as clicks outside the window, are ignored along with raw slots
		// from 45 up.
		if (slot < 45 && slot > -1) {

			if (clicked == null) { return; }

			// getSlot is the index inside the clicked inventory, and in a player inventory 36 to
			// 39 are the armor slots.
			if (event.getSlot() == 39) {
				event.setCancelled(true);
			}
			if (event.getSlot() == 38) {
				event.setCancelled(true);
			}
			if (event.getSlot() == 37) {
				event.setCancelled(true);
			}
			if (event.getSlot() == 36) {
				event.setCancelled(true);
			}

		}

	}

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent event) {

		// Cancelling the event keeps the item in the inventory.
		if (!event.getPlayer().isOp()) {
			event.getPlayer().sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "✗ " + ChatColor.RED + "You are not permitted to drop items.");
			event.setCancelled(true);
		} else {
			event.getPlayer().sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "✔ " + ChatColor.GREEN + "You are able to drop items because you are OP.");
		}

	}

}
