/*
 * Runs kit NPCs driven by the Kits section of the plugin config. The entitykits command spawns a
 * butcher villager named "NPC <kit>" that stays in place, and saves its UUID, position and name
 * under VillagerLocations. Right-clicking such a villager builds a 54-slot "[Kit Shop]" inventory
 * with the kit's armor and items and a buy button whose look depends on whether the player's
 * Main.coins balance covers the kit's Cost; clicking a BUY button closes the shop and runs "kit
 * <name>" as that player. The pieces are linked only by text: villagers by color-stripped name,
 * the shop by stripped title, the kit by the button's display name. Damage to kit villagers is
 * cancelled, plain mushroom soup heals, and a player who kills another player earns 49 coins while
 * the victim drops nothing. The fields are single instance fields, overwritten by each event and
 * shared by all players.
 */
package me.elreVex.KitPVP;

import java.util.Arrays;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KitGUI implements CommandExecutor, Listener {
    /**
     * The shop inventory built by the latest matching right-click; each right-click creates a new
     * one, so an inventory a player already has open is a separate object.
     */
    Inventory kitAcceptor;
    /**
     * The kit's buy button, gray and UNAVAILABLE or lime and BUY, placed at both slot 2 and slot 6
     * of the shop.
     */
    ItemStack acceptKit;
    ItemStack denyKit;
    /**
     * noColor holds the color-stripped custom name of the last kit-style villager that was
     * right-clicked or damaged, such as "NPC Archer". It is one field shared by all players, so
     * the shop click handler takes the kit name from the clicked button instead.
     */
    String noColor;

    /**
     * Runs at HIGHEST priority. A match needs a butcher villager whose color-stripped custom name
     * equals "NPC " plus a Kits key, ignoring case, so a villager named "npc archer" matches the
     * key Archer.
     */
    @EventHandler(priority= EventPriority.HIGHEST)
    public void onPlayerInteractEntityEvent(PlayerInteractEntityEvent event){
        Entity entity = event.getRightClicked();
        if(!(entity instanceof Villager)){
            return;
        }
        Villager v = (Villager) entity;
        if(!(v.getProfession() == Villager.Profession.BUTCHER)){
            return;
        }
        String vName = v.getCustomName();
        vName = ChatColor.stripColor(vName);
        if(vName == null){
            return;
        }
        // Set before the kit-name check, so any named butcher villager overwrites it, even one
        // that opens no shop.
        noColor = vName;
        // Kit names are the top-level keys of the Kits section, each with the Cost, Items and
        // Armor entries read below.
        Set<String> kitNamesConfiguration = Main.plugin.getConfig().getConfigurationSection("Kits").getKeys(false);
        for(String n : kitNamesConfiguration){
            if (vName.equalsIgnoreCase("NPC " + n)){
                // Cancelling keeps the villager's own trade window from opening, so only the kit
                // shop shows.
                event.setCancelled(true);
                Player player = event.getPlayer();
                String playerName = player.getName();
                // Kit items fill from slot 18, the first slot of the third of six nine-slot rows.
                int slot = 18;
                // The click handler recognizes this inventory by its color-stripped title "[Kit
                // Shop]", so changing the title text stops purchases from working.
                kitAcceptor = Bukkit.createInventory(null, 54, ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Kit Shop" + ChatColor.DARK_GRAY + "]");
                int costofKit = Main.plugin.getConfig().getInt("Kits." + n + ".Cost");
                // Gray dye when the cost is negative or the balance is below it, lime otherwise;
                // with Cost 500, a balance of 499 gets gray and 500 gets lime.
                if(costofKit < 0 || !(Main.coins.getBalance(playerName) >= costofKit)){
                    acceptKit = new ItemStack(Material.INK_SACK, 1, DyeColor.GRAY.getDyeData());
                }
                else{
                    acceptKit = new ItemStack(Material.INK_SACK, 1, DyeColor.LIME.getDyeData());
                }
                try{
                    // Each item is written as id-amount[-enchantment-level...]
                    String items = Main.plugin.getConfig().getString("Kits." + n + ".Items");
                    // Items are comma separated; an entry such as 1-16-Sharpness-2 gives 16 of
                    // item id 1 with one enchantment pair.
                    String[] eachIndivitualItem = items.split(",");
                    for(String s1 : eachIndivitualItem){
                        String[] itemAmounts = s1.split("-");
                        // The stack is built from the numeric item id and amount; a non-numeric
                        // part throws NumberFormatException, which the catch below handles.
                        ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]),Integer.valueOf(itemAmounts[1]));
                        if(itemAmounts.length > 2){
                            // The whole split entry is passed; setEnchantment ignores odd-length
                            // entries, so 1-16-Sharpness with no level gets no enchantment.
                            setEnchantment(itemAmounts.length, itemAmounts, item);
                        }
                        kitAcceptor.setItem(slot, item);
                        // The slot advances only while below 36: the item placed in slot 36 ends
                        // the loop, so at most 19 items, slots 18 through 36, are shown and later
                        // entries are dropped.
                        if(slot < 36){
                            slot++;
                            continue;
                        }
                        break;
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    player.sendMessage(ChatColor.RED + "Kit " + n + " could not be shown!");
                    return;
                }
                // The cost is read again and tested as for the dye, so the gray button is named
                // UNAVAILABLE and the lime one BUY.
                ItemMeta acceptKitMeta = acceptKit.getItemMeta();
                int costOfKit = Main.plugin.getConfig().getInt("Kits." + n + ".Cost");
                if(costOfKit < 0 || !(Main.coins.getBalance(playerName) >= costOfKit)){
                    acceptKitMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "UNAVAILABLE " + ChatColor.YELLOW + "" + ChatColor.BOLD + "Kit " + n);
                    acceptKitMeta.setLore(Arrays.asList(ChatColor.GRAY + "A kit that can", ChatColor.GRAY + "be unlocked with", ChatColor.GRAY + "a certain amount", ChatColor.GRAY + "of coins.", "", ChatColor.GRAY + "Price: " + ChatColor.DARK_AQUA + costOfKit, ChatColor.GRAY + "Kit Type: " + ChatColor.DARK_AQUA + n, "", ChatColor.RED + "" + ChatColor.BOLD + "You can't buy this kit!"));
                }
                else{
                    // The click handler buys when the stripped name contains BUY and takes the kit
                    // from the last word, so a kit key containing a space would be cut to its last
                    // word.
                    acceptKitMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "BUY " + ChatColor.YELLOW + "" + ChatColor.BOLD + "Kit " + n);
                    acceptKitMeta.setLore(Arrays.asList(ChatColor.GRAY + "A kit that can", ChatColor.GRAY + "be unlocked with", ChatColor.GRAY + "a certain amount", ChatColor.GRAY + "of coins.", "", ChatColor.GRAY + "Price: " + ChatColor.DARK_AQUA + costOfKit, ChatColor.GRAY + "Kit Type: " + ChatColor.DARK_AQUA + n, "", ChatColor.GOLD + "" + ChatColor.BOLD + "Left Click " + ChatColor.GRAY + "to purchase!"));
                }
                acceptKit.setItemMeta(acceptKitMeta);
                // Header item, placed in slot 4 between the two buttons.
                ItemStack netherStar = new ItemStack(Material.NETHER_STAR, 1);
                ItemMeta netherMeta = netherStar.getItemMeta();
                netherMeta.setDisplayName(ChatColor.YELLOW + "" + ChatColor.BOLD + "Kit Purchases");
                netherStar.setItemMeta(netherMeta);
                ItemStack emptySlot = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.PURPLE.getData());
                ItemMeta emptyMeta = netherStar.getItemMeta();
                emptyMeta.setDisplayName(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Empty Slot");
                emptySlot.setItemMeta(emptyMeta);


                // Fills each empty slot with mushroom soup until firstEmpty returns -1. This runs
                // before the armor and the AIR resets, so the top two rows end up holding only the
                // buttons, header and armor, while slots after the items stay filled with soup.
                int EMPTY = kitAcceptor.firstEmpty();
                while (EMPTY != -1){
                    kitAcceptor.setItem(EMPTY, new ItemStack(Material.MUSHROOM_SOUP));
                    EMPTY = kitAcceptor.firstEmpty();
                }
                // Armor is a comma list in helmet, chestplate, leggings, boots order; each entry
                // is an id, optionally followed by enchantment-level pairs, such as
                // 1-Protection-4.
                String allArmor = Main.plugin.getConfig().getString("Kits." + n + ".Armor");
                String[] SeperateArmor = allArmor.split(",");
                // armorType steps through the four pieces so each entry goes to its piece's slot;
                // a fifth entry wraps to Helmet and overwrites slot 11, and with only two entries
                // slots 14 and 15 keep their soup.
                String armorType = "Helmet";
                for (String eachOne : SeperateArmor){
                    String[] split = eachOne.split("-");
                    if(armorType.equalsIgnoreCase("Helmet")){
                        int Helmet = Integer.parseInt(split[0]);
                        ItemStack helmet = new ItemStack(Material.getMaterial(Helmet));
                        // Armor pieces are single items, and their enchantments go through
                        // setArmorEnchantment, which expects no amount in the entry.
                        setArmorEnchantment(split.length, split, helmet);
                        kitAcceptor.setItem(11, helmet);
                        armorType = "Chestplate";
                    }
                    else if(armorType.equalsIgnoreCase("Chestplate")){
                        int Chestplate = Integer.parseInt(split[0]);
                        ItemStack chestplate = new ItemStack(Material.getMaterial(Chestplate));
                        setArmorEnchantment(split.length, split, chestplate);
                        kitAcceptor.setItem(12, chestplate);
                        armorType = "Leggings";
                    }
                    else if(armorType.equalsIgnoreCase("Leggings")){
                        int Leggings = Integer.parseInt(split[0]);
                        ItemStack leggings = new ItemStack(Material.getMaterial(Leggings));
                        setArmorEnchantment(split.length, split, leggings);
                        kitAcceptor.setItem(14, leggings);
                        armorType = "Boots";
                    }
                    else if(armorType.equalsIgnoreCase("Boots")){
                        int Boots = Integer.parseInt(split[0]);
                        ItemStack boots = new ItemStack(Material.getMaterial(Boots));
                        setArmorEnchantment(split.length, split, boots);
                        kitAcceptor.setItem(15, boots);
                        armorType = "Helmet";
                    }
                }
                // Clears the top two rows that the soup fill just covered; after these resets,
                // slots 2, 4, 6, 11, 12, 14 and 15 are the only ones there holding items.
                kitAcceptor.setItem(0, new ItemStack(Material.AIR));
                kitAcceptor.setItem(1, new ItemStack(Material.AIR));
                kitAcceptor.setItem(3, new ItemStack(Material.AIR));
                kitAcceptor.setItem(5, new ItemStack(Material.AIR));
                kitAcceptor.setItem(7, new ItemStack(Material.AIR));
                kitAcceptor.setItem(8, new ItemStack(Material.AIR));
                kitAcceptor.setItem(9, new ItemStack(Material.AIR));
                kitAcceptor.setItem(10, new ItemStack(Material.AIR));
                kitAcceptor.setItem(13, new ItemStack(Material.AIR));
                kitAcceptor.setItem(16, new ItemStack(Material.AIR));
                kitAcceptor.setItem(17, new ItemStack(Material.AIR));
                kitAcceptor.setItem(4, netherStar);
                // The same button object is placed twice, and the click handler treats a click on
                // either copy the same way.
                kitAcceptor.setItem(2, acceptKit);
                kitAcceptor.setItem(6, acceptKit);

                event.getPlayer().openInventory(kitAcceptor);
            }
        }

    }

    /**
     * Handles /entitykits <kit> for a player who uses exactly that label and has kitpvp.entitykits
     * or is op. Returning false, as on each rejected call, lets Bukkit show the command's usage
     * text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
        if(sender instanceof Player){
            Player commander = (Player) sender;
            if(cmd.equalsIgnoreCase("entitykits") && (commander.hasPermission("kitpvp.entitykits") || commander.isOp())){
                if(args.length < 1){
                    commander.sendMessage(ChatColor.RED + "Syntax Error! /entitykits <name>");
                    return false;
                }
                Set<String> kitNamesConfiguration = Main.plugin.getConfig().getConfigurationSection("Kits").getKeys(false);
                // Kit names compare ignoring case, but the villager is named with the key as
                // written in the config.
                for(String s : kitNamesConfiguration){
                    if(args[0].equalsIgnoreCase(s)){
                        Location commanderLocation = commander.getLocation();
                        Villager villager = (Villager) commander.getWorld().spawnCreature(commanderLocation, EntityType.VILLAGER);
                        villager.setProfession(Villager.Profession.BUTCHER);
                        // With colors stripped this reads "NPC <kit>", the exact form the
                        // right-click and damage handlers test, so the colors can change but that
                        // text can't.
                        villager.setCustomName(ChatColor.GREEN + "" + ChatColor.BOLD + "NPC" + ChatColor.AQUA + " " + ChatColor.BOLD + s);
                        // Slowness and jump boost last for the largest int duration, so in
                        // practice they never run out.
                        villager.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 128));
                        villager.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 6));
                        villager.playEffect(EntityEffect.FIREWORK_EXPLODE);
                        // Each NPC is stored under VillagerLocations.<uuid> with its name,
                        // coordinates, pitch, yaw and world name; saveConfig then writes the
                        // config to disk.
                        Main.getPlugin().getConfig().set("VillagerLocations." + villager.getUniqueId() + ".displayName", villager.getCustomName());
                        Main.getPlugin().getConfig().set("VillagerLocations." + villager.getUniqueId() + ".X", villager.getLocation().getX());
                        Main.getPlugin().getConfig().set("VillagerLocations." + villager.getUniqueId() + ".Y", villager.getLocation().getY());
                        Main.getPlugin().getConfig().set("VillagerLocations." + villager.getUniqueId() + ".Z", villager.getLocation().getZ());
                        Main.getPlugin().getConfig().set("VillagerLocations." + villager.getUniqueId() + ".Pitch", (double)villager.getLocation().getPitch());
                        Main.getPlugin().getConfig().set("VillagerLocations." + villager.getUniqueId() + ".Yaw", (double)villager.getLocation().getYaw());
                        Main.getPlugin().getConfig().set("VillagerLocations." + villager.getUniqueId() + ".worldName", villager.getLocation().getWorld().getName());
                        Main.getPlugin().saveConfig();
                        commander.sendMessage(ChatColor.GREEN + "Villager associated with Kit " + s + " has been placed!");
                        return true;
                    }
                }
            }
        }
        // Reached for non-player senders, other labels, missing permission and unknown kit names;
        // an unknown kit gets no message of its own.
        return false;
    }



    /**
     * Cancels damage of any cause to kit NPCs, using the same butcher-and-name test as the
     * right-click handler, so the shop villagers can't be hurt.
     */
    @EventHandler
    public void onEntityDamageEvent(EntityDamageEvent event){
        Entity e = event.getEntity();
        if (!(e instanceof Villager)){
            return;
        }
        Villager villager = (Villager) e;
        if (!(villager.getProfession() == Villager.Profession.BUTCHER)){
            return;
        }
        String nameofvillager = villager.getCustomName();
        if (nameofvillager == null){
            return;
        }
        // This also overwrites noColor, the name of the last kit NPC.
        noColor = ChatColor.stripColor(nameofvillager);
        Set<String> kitNamesConfiguration = Main.plugin.getConfig().getConfigurationSection("Kits").getKeys(false);
        for(String s : kitNamesConfiguration){
            if (noColor.equalsIgnoreCase("NPC " + s)){
                event.setCancelled(true);
                return;
            }
        }
    }

    /**
     * With at least one kit configured, cancels each click in a kit shop so nothing can be taken
     * out, and acts on clicks on the dye buttons.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInvClickEvent(InventoryClickEvent event) {
        Player commander = (Player) event.getWhoClicked();
        Set<String> kitNamesConfiguration = Main.plugin.getConfig().getConfigurationSection("Kits").getKeys(false);
        // The loop body doesn't use the kit name, so it runs once per configured kit; counter
        // limits the purchase to the first pass, so with three kits one click runs the kit command
        // once. With no kits the body never runs and the click isn't cancelled.
        int counter = 1;
        for (String s : kitNamesConfiguration) {
            // The test is by title only, so any inventory with [Kit Shop] in its stripped title is
            // handled as the shop.
            if (!ChatColor.stripColor(event.getInventory().getName()).contains("[Kit Shop]")) {
                return;
            }
            event.setCancelled(true);
            ItemStack clicked = event.getCurrentItem();
            // A click on an empty slot has no item; the click stays cancelled.
            if (clicked == null) {
                return;
            }
            // Only the dye buttons carry an action; clicks on the header, armor, items or soup are
            // only cancelled.
            if(clicked.getType().equals(Material.INK_SACK) && counter == 1 && clicked.getItemMeta().getDisplayName() != null){
                counter++;
                String displayName = clicked.getItemMeta().getDisplayName();
                displayName = ChatColor.stripColor(displayName);
                // The kit name is the button's last word, as in "BUY Kit Knight"
                String kitName = displayName.substring(displayName.lastIndexOf(' ') + 1);
                // After closing the shop, a BUY button runs the kit command as the clicking
                // player, e.g. "BUY Kit Archer" dispatches "kit Archer".
                if(displayName.contains("BUY")){
                    commander.closeInventory();
                    Bukkit.dispatchCommand(commander, "kit " + kitName);
                }
                else{
                    commander.closeInventory();
                    commander.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "✗ " + ChatColor.RED + "You are unable to buy this kit!");
                }
            }

        }
    }

    /**
     * Heals a player who eats a plain mushroom soup: the eaten stack must equal a new one-item
     * soup stack, so renamed or enchanted soup doesn't count. The event isn't cancelled, so normal
     * eating still takes place.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerEat(PlayerItemConsumeEvent event){
        Player eater = event.getPlayer();
        Damageable deater = eater;
        ItemStack eatenItem = event.getItem();
        // Health is truncated to a whole number before the checks, so 14.5 counts as 14 and 19.5
        // as 19.
        int currentHealth = (int) deater.getHealth();
        if(eatenItem.equals(new ItemStack(Material.MUSHROOM_SOUP)) && !(currentHealth == 20)){
            // Whole health from 15 to 19 goes straight to 20, e.g. 17 becomes 20.
            double[] healthCustom = {19,18,17,16,15};
            for(double eachHealth : healthCustom){
                if(currentHealth == eachHealth){
                    eater.setHealth(20);
                }
            }
            // Health of 14 or less gains 6: 10 becomes 16, and 14.5, counted as 14, becomes 20.
            if(currentHealth <= 14){
                eater.setHealth(currentHealth + 6);
            }
        }
    }

    /**
     * getKiller gives null unless a player made the kill, and instanceof rejects null, so only
     * player kills pay 49 coins through Main.coins by name and clear the victim's drops.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerDeathCoins(PlayerDeathEvent event){
        Player killer = event.getEntity().getKiller();
        Player killed = event.getEntity();
        if(killer instanceof Player){
            killer.sendMessage(ChatColor.GOLD + "+49 coins (Killing " + killed.getName() + "!)");
            Main.coins.depositPlayer(killer.getName(), 49.0);
            event.getDrops().clear();
        }
    }

    /**
     * Applies enchantment pairs from an item entry split on "-", where index 0 is the id and 1 the
     * amount, so pairs sit at 2-3, 4-5 and on. length must be even or nothing is added; the pair
     * count is length/2 - 1, e.g. 1-1-Sharpness-5-Unbreaking-3 has length 6 and two pairs.
     */
    public void setEnchantment(int length, String[] list, ItemStack theItem){
        if(!(length%2 == 0)){
            return;
        }
        int startofEnchant = 2;
        int startofLevel = 3;
        int amountofEnchants = (length/2) -1;
        while(amountofEnchants >= 1){
            try {
                // Each level is checked before its name is used; a bad level is broadcast to the
                // whole server and stops the loop, keeping enchantments already added.
                Integer.parseInt(list[startofLevel]);
            }catch (NumberFormatException ex){
                Bukkit.broadcastMessage(list[startofLevel] + " could not be interpreted into a correct Level.");
                return;
            }
            // Friendly names are rewritten in the array to Bukkit enchantment constant names;
            // other text passes through and is upper-cased, so a constant name such as DAMAGE_ALL
            // also works.
            if(list[startofEnchant].equalsIgnoreCase("Power")){
                list[startofEnchant] = "ARROW_DAMAGE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Flame")){
                list[startofEnchant] = "ARROW_FIRE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Infinity")){
                list[startofEnchant] = "ARROW_INFINITE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Sharpness")){
                list[startofEnchant] = "DAMAGE_ALL";
            }
            else if(list[startofEnchant].equalsIgnoreCase("BaneofArthropods")){
                list[startofEnchant] = "DAMAGE_ARTHROPODS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Smite")){
                list[startofEnchant] = "DAMAGE_UNDEAD";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Efficiency")){
                list[startofEnchant] = "DIG_SPEED";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Unbreaking")){
                list[startofEnchant] = "DURABILITY";
            }
            else if(list[startofEnchant].equalsIgnoreCase("FireAspect")){
                list[startofEnchant] = "FIRE_ASPECT";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Knockback")){
                list[startofEnchant] = "KNOCKBACK";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Fortune")){
                list[startofEnchant] = "LOOT_BONUS_BLOCKS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Looting")){
                list[startofEnchant] = "LOOT_BONUS_MOBS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Luck")){
                list[startofEnchant] = "LUCK";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Lure")){
                list[startofEnchant] = "LURE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Respiration")){
                list[startofEnchant] = "OXYGEN";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Protection")){
                list[startofEnchant] = "PROTECTION_ENVIRONMENTAL";
            }
            else if(list[startofEnchant].equalsIgnoreCase("BlastProtection")){
                list[startofEnchant] = "PROTECTION_EXPLOSIONS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("FeatherFalling")){
                list[startofEnchant] = "PROTECTION_FALL";
            }
            else if(list[startofEnchant].equalsIgnoreCase("FireProtection")){
                list[startofEnchant] = "PROTECTION_FIRE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("ProjectileProtection")){
                list[startofEnchant] = "PROTECTION_PROJECTILE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("SilkTouch")){
                list[startofEnchant] = "SILK_TOUCH";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Thorns")){
                list[startofEnchant] = "THORNS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("AquaAffinity")){
                list[startofEnchant] = "WATER_WORKER";
            }
            int level = Integer.parseInt(list[startofLevel]);
            startofLevel = startofLevel+2;
            // getByName gives null for an unknown name, which ends the loop and silently skips the
            // remaining pairs.
            Enchantment type = Enchantment.getByName(list[startofEnchant].toUpperCase());
            startofEnchant = startofEnchant+2;
            if(type == null){
                return;
            }
            // The unsafe call adds the enchantment regardless of level limits or item type, so
            // item levels are not capped.
            theItem.addUnsafeEnchantment(type, level);
            amountofEnchants--;
        }
    }

    /**
     * Armor version of setEnchantment: armor entries have no amount, so pairs sit at 1-2, 3-4 and
     * on. length must be odd; the pair count is (length-1)/2, e.g. 1-Protection-4-Thorns-2 has
     * length 5 and two pairs, and a bare id has none.
     */
    public void setArmorEnchantment(int length, String[] list, ItemStack theItem){
        if(!((length-1)%2 == 0)){
            return;
        }
        int startofEnchant = 1;
        int startofLevel = 2;
        int amountofEnchants = ((length-1)/2);
        while(amountofEnchants >= 1){
            try {
                // Same level check as for items: a bad level is broadcast and the remaining pairs
                // are skipped.
                Integer.parseInt(list[startofLevel]);
            }catch (NumberFormatException ex){
                Bukkit.broadcastMessage(list[startofLevel] + " could not be interpreted into a correct Level.");
                return;
            }
            // Uses the same name table as setEnchantment; the two tables are separate copies.
            if(list[startofEnchant].equalsIgnoreCase("Power")){
                list[startofEnchant] = "ARROW_DAMAGE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Flame")){
                list[startofEnchant] = "ARROW_FIRE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Infinity")){
                list[startofEnchant] = "ARROW_INFINITE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Sharpness")){
                list[startofEnchant] = "DAMAGE_ALL";
            }
            else if(list[startofEnchant].equalsIgnoreCase("BaneofArthropods")){
                list[startofEnchant] = "DAMAGE_ARTHROPODS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Smite")){
                list[startofEnchant] = "DAMAGE_UNDEAD";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Efficiency")){
                list[startofEnchant] = "DIG_SPEED";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Unbreaking")){
                list[startofEnchant] = "DURABILITY";
            }
            else if(list[startofEnchant].equalsIgnoreCase("FireAspect")){
                list[startofEnchant] = "FIRE_ASPECT";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Knockback")){
                list[startofEnchant] = "KNOCKBACK";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Fortune")){
                list[startofEnchant] = "LOOT_BONUS_BLOCKS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Looting")){
                list[startofEnchant] = "LOOT_BONUS_MOBS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Luck")){
                list[startofEnchant] = "LUCK";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Lure")){
                list[startofEnchant] = "LURE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Respiration")){
                list[startofEnchant] = "OXYGEN";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Protection")){
                list[startofEnchant] = "PROTECTION_ENVIRONMENTAL";
            }
            else if(list[startofEnchant].equalsIgnoreCase("BlastProtection")){
                list[startofEnchant] = "PROTECTION_EXPLOSIONS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("FeatherFalling")){
                list[startofEnchant] = "PROTECTION_FALL";
            }
            else if(list[startofEnchant].equalsIgnoreCase("FireProtection")){
                list[startofEnchant] = "PROTECTION_FIRE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("ProjectileProtection")){
                list[startofEnchant] = "PROTECTION_PROJECTILE";
            }
            else if(list[startofEnchant].equalsIgnoreCase("SilkTouch")){
                list[startofEnchant] = "SILK_TOUCH";
            }
            else if(list[startofEnchant].equalsIgnoreCase("Thorns")){
                list[startofEnchant] = "THORNS";
            }
            else if(list[startofEnchant].equalsIgnoreCase("AquaAffinity")){
                list[startofEnchant] = "WATER_WORKER";
            }
            int level = Integer.parseInt(list[startofLevel]);
            startofLevel = startofLevel+2;
            Enchantment type = Enchantment.getByName(list[startofEnchant].toUpperCase());
            startofEnchant = startofEnchant+2;
            // An unknown enchantment name ends the loop without any message.
            if(type == null){
                return;
            }
            // Unlike the item path, addEnchantment throws IllegalArgumentException for an
            // enchantment or level the piece can't normally take.
            theItem.addEnchantment(type, level);
            amountofEnchants--;
        }
    }
}
