package me.elreVex.KitPVP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Right-clicking a sign whose first line is [Soup] (any case, colours stripped) opens a chest full of
 * mushroom soup.
 */
public class SoupSign implements Listener {

	@EventHandler
	public void onSignClick(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK || !(event.getClickedBlock().getState() instanceof Sign)) {
			return;
		}
		Sign sign = (Sign) event.getClickedBlock().getState();
		if (!ChatColor.stripColor(sign.getLine(0)).equalsIgnoreCase("[Soup]")) {
			return;
		}
		Inventory soupChest = Bukkit.createInventory(null, 54, ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Soup" + ChatColor.DARK_GRAY + "]");
		// Fill every slot with mushroom soup until firstEmpty reports -1, as the kit shop does.
		int EMPTY = soupChest.firstEmpty();
		while (EMPTY != -1){
			soupChest.setItem(EMPTY, new ItemStack(Material.MUSHROOM_SOUP));
			EMPTY = soupChest.firstEmpty();
		}
		event.getPlayer().openInventory(soupChest);
	}
}
