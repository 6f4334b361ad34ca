/*
 * Handles the /kits and /kit commands for players. Kit definitions come from the plugin config's
 * Kits section, and coins are charged through the Vault economy held in Main.coins. /kits lists
 * the kit names. /kit <name> checks the cost and withdraws it, then equips armor, clears the
 * inventory, resets potion effects, adds the kit's items and pads every empty slot with mushroom
 * soup. onCommand splits each config string on commas and dashes and passes the dash-split parts
 * to setArmorEnchantment or setEnchantment; if any step throws, its catch refunds the withdrawn
 * coins.
 */
package me.elreVex.KitPVP;

import java.util.Set;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Branches on the label the player typed, compared case-insensitively, rather than on the Command
 * object.
 */
public class KitsManager implements CommandExecutor {
	
	/**
	 * Set at the start of each player command and read by the rest of that call; every call on
	 * this executor instance shares these fields.
	 */
	Player commander;
	String commanderName;

	public boolean onCommand(CommandSender sender, Command command,
			String cmd, String[] args) {
		// Only players get kits or listings; console and other senders get a refusal and the
		// method returns false.
		if(sender instanceof Player)
		{
		 commander = (Player)sender;
		commanderName = commander.getName();
		
			//==========================KITS COMMAND==================================
			if(cmd.equalsIgnoreCase("kits"))
			{
				//PERMISSIONS
				if(commander.hasPermission("kitpvp.kits")||commander.isOp())
				{
					// While the string still equals this header, the list is empty, so the first
					// name is appended with no leading space and later ones with one: keys A and B
					// give "Kits: A B" (with colours).
					String allKitsCombined = ChatColor.GREEN + "Kits: " + ChatColor.WHITE; 
					// A Kits section must exist in the config, since getConfigurationSection gives
					// null when it is absent and this line is outside any try.
					Set<String> namesOfKits = Main.plugin.getConfig().getConfigurationSection("Kits").getKeys(false); //list of all kit names
					for(String allNames: namesOfKits )
					{
						if(allNames == null)
						{
							continue;
						}
						else if(allKitsCombined.equals(ChatColor.GREEN + "Kits: " + ChatColor.WHITE))
						{
							allKitsCombined = allKitsCombined + allNames;
							continue;
						}
						else
						{
						allKitsCombined = allKitsCombined + " " + allNames;
						continue;
						}
					}
					commander.sendMessage(allKitsCombined);
					return true;
					
				}
				//NO PERMISSIONS
				else
				{
					commander.sendMessage(ChatColor.RED + "You are not permitted to use this command!");
				}
			}
			//=============================KIT COMMAND=================================
			else if(cmd.equalsIgnoreCase("kit"))
			{
				if(commander.hasPermission("kitpvp.kit")||commander.isOp())
				{
					//PERMISSIONS
					//CHECKS SYNTAX
				if(args.length >= 1)
				{
					//Does the kit name exist
					Set<String> kitNamesConfiguration = Main.plugin.getConfig().getConfigurationSection("Kits").getKeys(false); //list of all kit names
					// Each configured kit name is compared case-insensitively with the first
					// argument, and further arguments are ignored; when nothing matches, no
					// message is sent and the method falls through to false.
					for(String s : kitNamesConfiguration)
					{
						if(args[0].equalsIgnoreCase(s))
						{
							// Set once the coins are taken, so that a failure below gives them back
							EconomyResponse takeCoins = null;
							try{
							// Items holds comma-separated entries of the form
							// id-amount[-enchant-level...], such as "276-1-Sharpness-5,282-8"; a
							// missing key gives null, and the split then throws into the catch
							// below.
							String items = Main.plugin.getConfig().getString("Kits."+s+".Items"); //My list of item ids SEPERATED by , helps to seperate the Items
							String[] eachIndivitualItem = items.split(",");
							// Armor holds comma-separated entries of the form
							// id[-enchant-level...], worn in the order helmet, chestplate,
							// leggings, boots.
							String allArmor = Main.plugin.getConfig().getString("Kits."+s+".Armor");//My Armor
							// Truncated to int and read before the withdrawal, and used only in
							// messages: with a balance of 150.7 and a cost of 100, the player is
							// told 50 remains.
							int currentBalance = (int) Main.coins.getBalance(commanderName);
							int costOfKit = Main.plugin.getConfig().getInt("Kits."+s+".Cost");
							//Can the pplayer afford this kit (a negative cost is never affordable)
								if(costOfKit >= 0 && Main.coins.getBalance(commanderName) >= costOfKit)
								{
									//PLAYER HAS ENOUGH COINS
									//Take Money away
									takeCoins = Main.coins.withdrawPlayer(commanderName, costOfKit);
									// If Vault refuses the withdrawal, nothing is equipped or
									// said, the loop moves on, and the command ends with false.
									if(takeCoins.transactionSuccess())
									{
										String[] SeperateArmor = allArmor.split(",");
										// armorType names the slot for the next entry and advances
										// after each one, so a fifth entry wraps back and
										// overwrites the helmet.
										String armorType = "Helmet";
											for(String eachOne: SeperateArmor)
											{
												int Helmet, Chestplate, Leggings, Boots;
												// split[0] is the numeric material id; the rest are
												// enchant-level pairs for setArmorEnchantment.
												String[] split = eachOne.split("-");
												//HELMET
												if(armorType.equalsIgnoreCase("Helmet"))
												{
													Helmet=Integer.parseInt(split[0]);
													ItemStack helmet = new ItemStack(Material.getMaterial(Helmet));
													setArmorEnchantment(split.length, split, helmet);
													commander.getInventory().setHelmet(helmet);
													armorType="Chestplate";
													continue;
												}else if(armorType.equalsIgnoreCase("Chestplate"))
												{
													Chestplate=Integer.parseInt(split[0]);
													ItemStack chestplate = new ItemStack(Material.getMaterial(Chestplate));
													setArmorEnchantment(split.length, split, chestplate);
													commander.getInventory().setChestplate(chestplate);
													armorType="Leggings";
													continue;
												}else if(armorType.equalsIgnoreCase("Leggings"))
												{
													Leggings=Integer.parseInt(split[0]);
													ItemStack leggings = new ItemStack(Material.getMaterial(Leggings));
													setArmorEnchantment(split.length, split, leggings);
													commander.getInventory().setLeggings(leggings);
													armorType="Boots";
													continue;
												}else if(armorType.equalsIgnoreCase("Boots"))
												{
													Boots=Integer.parseInt(split[0]);
													ItemStack boots = new ItemStack(Material.getMaterial(Boots));
													setArmorEnchantment(split.length, split, boots);
													commander.getInventory().setBoots(boots);
													armorType="Helmet";
													continue;
												}
												
											}
										//AFTER SETTING ARMOR
									//SETS POTION EFFECT
										//REMOVE POTION EFFECTSS
										commander.getInventory().clear();
										// PotionEffects is optional: when it is absent, effects
										// are only cleared. Otherwise each entry reads
										// NAME-duration-strength, such as "SPEED-600-1".
										String allEffects = Main.plugin.getConfig().getString("Kits."+s+".PotionEffects");
										if(allEffects == null)
										{
											for (PotionEffect effect : commander.getActivePotionEffects())
											{
												commander.removePotionEffect(effect.getType());
											}
										}
										else
										{
										String[] eachEffect = allEffects.split(",");
										// All active effects are removed before the kit's are
										// added, so the player ends with only the kit's effects.
										for (PotionEffect effect : commander.getActivePotionEffects())
										{
											commander.removePotionEffect(effect.getType());
										}
										for(String effectString: eachEffect)
										{
											String[] eachDuration = effectString.split("-");
											// The name is upper-cased to match Bukkit's effect
											// type names, so any case works in the config; an
											// unknown name gives null.
											PotionEffectType type = PotionEffectType.getByName(eachDuration[0].toUpperCase());
											if(type == null)
											{
												commander.sendMessage(eachDuration[0]+" could not be interpreted into a correct PotionEffectType.");
												// The effect is skipped; the rest of the kit is still
												// handed out.
												continue;
											}
											int eachD=0;
											try{
											// A bad number skips only this effect. An entry with
											// fewer than three parts throws
											// ArrayIndexOutOfBoundsException instead, which the
											// outer catch turns into a refund.
											eachD=Integer.parseInt(eachDuration[1]);
											}catch (NumberFormatException e) {
												commander.sendMessage(eachDuration[1]+" could not be interpreted into a correct Duration.");
												continue;
											}
											
											int eachS=0;
											try{
											 eachS=Integer.parseInt(eachDuration[2]);
											}catch (NumberFormatException e) {
												commander.sendMessage(eachDuration[2]+" could not be interpreted into a correct Strength.");
												continue;
											}
											// The parsed duration and strength go to createEffect
											// as they stand, with strength as the amplifier.
											PotionEffect effect = type.createEffect(eachD,eachS);
											commander.addPotionEffect(effect);
										}
										}
										
										//AFTER SETTING POTION EFFECT
										//START SETTING ITEMS
										for(String s1: eachIndivitualItem)
										{
											String[] itemAmounts = s1.split("-");
											// Both id and amount are required: an entry like "282"
											// with no amount throws, and the whole kit is
											// refunded. Enchant pairs begin at index 2.
											ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]),Integer.valueOf(itemAmounts[1]));
											setEnchantment(itemAmounts.length, itemAmounts, item);
											commander.getInventory().addItem(item);
										}
										// firstEmpty returns -1 once the inventory is full, so
										// this loop keeps putting one soup in the lowest empty
										// slot until no slot is free.
										for(int emptyslot = commander.getInventory().firstEmpty();emptyslot!=-1;emptyslot=commander.getInventory().firstEmpty())
										{
											commander.getInventory().setItem(emptyslot, new ItemStack(Material.MUSHROOM_SOUP));
										}
										commander.playSound(commander.getLocation(), Sound.LEVEL_UP, 10, 10);
										commander.sendMessage("");
										commander.sendMessage(ChatColor.GREEN+""+ChatColor.BOLD+"✔ "+ChatColor.GREEN+"You have recieved kit "+s+"!");
										commander.sendMessage(ChatColor.GREEN + "Cost for Kit " + s + ": " + ChatColor.RED + "$" + costOfKit);
										commander.sendMessage(ChatColor.GREEN + "Coins After Purchasing Kit: " + ChatColor.RED + "$" + (currentBalance-costOfKit));
										return true;
										
									}
								}
								else
								{
									//PLAYER DOESNT HAVE ENOUGH COINS
									commander.playSound(commander.getLocation(), Sound.EXPLODE, 10, 10);
									commander.sendMessage("");
									commander.sendMessage(ChatColor.RED+""+ChatColor.BOLD+"✗ "+ChatColor.RED+"You don't have enough money to buy kit "+s+"!");
									commander.sendMessage(ChatColor.GREEN + "Cost for Kit " + s + ": " + ChatColor.RED + "$" + costOfKit);
									// Reached both when the player lacks coins and when the cost
									// is negative; Coins Needed uses the truncated balance, so a
									// cost of 100 and a balance of 30.9 show 70.
									commander.sendMessage(ChatColor.GREEN + "Coins Needed: " + ChatColor.RED + "$" + (costOfKit-currentBalance));
								}
							}catch (Exception e) 
							{
								// Any failure here, such as a missing Items or Armor key, a bad
								// number or a rejected enchantment, is printed to the console,
								// the coins taken are given back and the player is told.
								e.printStackTrace();
								// takeCoins is still null if the failure came before the
								// withdrawal, and nothing is refunded then; otherwise the full
								// withdrawn amount is deposited back.
								if(takeCoins != null && takeCoins.transactionSuccess())
								{
									Main.coins.depositPlayer(commanderName, takeCoins.amount);
								}
								commander.sendMessage(ChatColor.RED + "Kit " + s + " could not be given!");
							}
							
						}
					}
				}
				else
				{
					commander.sendMessage(ChatColor.RED + "Syntax Error! /kit <name>");
				}
				}
				else
				{
					commander.sendMessage(ChatColor.RED + "You are not permitted to use this command!");
				}
			}
			else
			{
				// Any other label routed to this executor gets the permission message.
				commander.sendMessage(ChatColor.RED + "You are not permitted to use this command!");
			}
		}
		else
		{
			sender.sendMessage(ChatColor.RED + "You are not a player!");
		}
		// Every path but a listing or a purchase ends here with false, so Bukkit also shows the
		// command's usage text.
		return false;
	}
	
	// _____________________________________________________
	// ENCHANTMENT SET METHOD &
	public void setEnchantment(int length, String[] list, ItemStack theItem)
	{
		// Applies enchantments to a non-armor item from its dash-split entry, laid out as id,
		// amount, name, level, name, level and so on. It acts only when the part count is even,
		// giving length/2 - 1 pairs: "276-1-Sharpness-5-Unbreaking-3" has 6 parts and 2 pairs at
		// indices 2/3 and 4/5. Odd counts apply nothing.
		int amountofEnchants;
		if(length%2==0)
		{
		int startofEnchant = 2;
		int startofLevel = 3;
		// Counts down the pairs while startofEnchant and startofLevel step through the array by
		// two.
		for(amountofEnchants = (length/2)-1;amountofEnchants >=1;amountofEnchants--)
		{
		int level = 1;
		Enchantment type;
		try{
			// Parsed here only to check the level before the name is touched; a bad level is
			// broadcast to every online player and ends the method, keeping any enchantments
			// already added.
			Integer.parseInt(list[startofLevel]);
			}catch (NumberFormatException e) {
				Bukkit.broadcastMessage(list[startofLevel]+" could not be interpreted into a correct Level.");
				return;
			}
		//POSSIBLE ENCHANTMENT NAMES
		if(list[startofEnchant].equalsIgnoreCase("Power"))
		{
			list[startofEnchant] = "ARROW_DAMAGE";//POWER
		}
		else if(list[startofEnchant].equalsIgnoreCase("Flame"))
		{
			list[startofEnchant] = "ARROW_FIRE";//FLAME
		}
		else if(list[startofEnchant].equalsIgnoreCase("Infinity"))
		{
			list[startofEnchant] = "ARROW_INFINITE";//INFINITY
		}
		else if(list[startofEnchant].equalsIgnoreCase("Sharpness"))
		{
			list[startofEnchant] = "DAMAGE_ALL";//SHARPNESS
		}
		else if(list[startofEnchant].equalsIgnoreCase("BaneofArthropods"))
		{
			list[startofEnchant] = "DAMAGE_ARTHROPODS";//BOA
		}
		else if(list[startofEnchant].equalsIgnoreCase("Smite"))
		{
			list[startofEnchant] = "DAMAGE_UNDEAD";//SMITE
		}
		else if(list[startofEnchant].equalsIgnoreCase("Efficiency"))
		{
			list[startofEnchant] = "DIG_SPEED";//EFFICIENCY
		}
		else if(list[startofEnchant].equalsIgnoreCase("Unbreaking"))
		{
			list[startofEnchant] = "DURABILITY";//Unbreaking
		}
		else if(list[startofEnchant].equalsIgnoreCase("FireAspect"))
		{
			list[startofEnchant] = "FIRE_ASPECT";//FA
		}
		else if(list[startofEnchant].equalsIgnoreCase("Knockback"))
		{
			list[startofEnchant] = "KNOCKBACK";//Knockback
		}
		else if(list[startofEnchant].equalsIgnoreCase("Fortune"))
		{
			list[startofEnchant] = "LOOT_BONUS_BLOCKS";//FORTUNE
		}
		else if(list[startofEnchant].equalsIgnoreCase("Looting"))
		{
			list[startofEnchant] = "LOOT_BONUS_MOBS";//LOOTING
		}
		else if(list[startofEnchant].equalsIgnoreCase("Luck"))
		{
			list[startofEnchant] = "LUCK";//LUCK
		}
		else if(list[startofEnchant].equalsIgnoreCase("Lure"))
		{
			list[startofEnchant] = "LURE";//LURE
		}
		else if(list[startofEnchant].equalsIgnoreCase("Respiration"))
		{
			list[startofEnchant] = "OXYGEN";//Respiration
		}
		else if(list[startofEnchant].equalsIgnoreCase("Protection"))
		{
			list[startofEnchant] = "PROTECTION_ENVIRONMENTAL";//Protection
		}
		else if(list[startofEnchant].equalsIgnoreCase("BlastProtection"))
		{
			list[startofEnchant] = "PROTECTION_EXPLOSIONS";//Blast Protection
		}
		else if(list[startofEnchant].equalsIgnoreCase("FeatherFalling"))
		{
			list[startofEnchant] = "PROTECTION_FALL";//Feather Falling
		}
		else if(list[startofEnchant].equalsIgnoreCase("FireProtection"))
		{
			list[startofEnchant] = "PROTECTION_FIRE";//Fire Protection
		}
		else if(list[startofEnchant].equalsIgnoreCase("ProjectileProtection"))
		{
			list[startofEnchant] = "PROTECTION_PROJECTILE";//Projectile Protection
		}
		else if(list[startofEnchant].equalsIgnoreCase("SilkTouch"))
		{
			list[startofEnchant] = "SILK_TOUCH";//SilkTouch
		}
		else if(list[startofEnchant].equalsIgnoreCase("Thorns"))
		{
			list[startofEnchant] = "THORNS";//Thorns
		}
		else if(list[startofEnchant].equalsIgnoreCase("AquaAffinity"))
		{
			list[startofEnchant] = "WATER_WORKER";//AquaAffinity
		}
		level = Integer.parseInt(list[startofLevel]);
		startofLevel += 2;
		type = Enchantment.getByName(list[startofEnchant].toUpperCase()); //Set the Type
		startofEnchant+=2;
		// An unknown name ends the method, so later pairs in the same entry are not applied.
		if(type == null)
		{
			return;
		}
		// addEnchantment throws IllegalArgumentException when the enchantment does not fit the
		// item or the level is out of range; that reaches onCommand's catch, which refunds the
		// kit.
		theItem.addEnchantment(type, level);
		}
		}else{return;}
		return;
	}
	
	
	
	public void setArmorEnchantment(int length, String[] list, ItemStack theItem)
	{
		// Works like setEnchantment for armor entries, which have no amount. Pairs start at index
		// 1 and the part count must be odd, giving (length-1)/2 pairs: "310-Protection-4" has 3
		// parts and one pair at 1/2, and a bare id has none.
		int amountofEnchants;
		if((length-1)%2==0)
		{
		int startofEnchant = 1;
		int startofLevel = 2;
		for(amountofEnchants = (length-1)/2;amountofEnchants >=1;amountofEnchants--)
		{
		int level = 1;
		Enchantment type;
		try{
			// As in setEnchantment, the level is checked first; a bad one is broadcast server-wide
			// and ends the method.
			Integer.parseInt(list[startofLevel]);
			}catch (NumberFormatException e) {
				Bukkit.broadcastMessage(list[startofLevel]+" could not be interpreted into a correct Level.");
				return;
			}
		//POSSIBLE ENCHANTMENT NAMES
		if(list[startofEnchant].equalsIgnoreCase("Power"))
		{
			// This table matches setEnchantment's, so a name added to one is accepted by the other
			// only if it is added there too.
			list[startofEnchant] = "ARROW_DAMAGE";//POWER
		}
		else if(list[startofEnchant].equalsIgnoreCase("Flame"))
		{
			list[startofEnchant] = "ARROW_FIRE";//FLAME
		}
		else if(list[startofEnchant].equalsIgnoreCase("Infinity"))
		{
			list[startofEnchant] = "ARROW_INFINITE";//INFINITY
		}
		else if(list[startofEnchant].equalsIgnoreCase("Sharpness"))
		{
			list[startofEnchant] = "DAMAGE_ALL";//SHARPNESS
		}
		else if(list[startofEnchant].equalsIgnoreCase("BaneofArthropods"))
		{
			list[startofEnchant] = "DAMAGE_ARTHROPODS";//BOA
		}
		else if(list[startofEnchant].equalsIgnoreCase("Smite"))
		{
			list[startofEnchant] = "DAMAGE_UNDEAD";//SMITE
		}
		else if(list[startofEnchant].equalsIgnoreCase("Efficiency"))
		{
			list[startofEnchant] = "DIG_SPEED";//EFFICIENCY
		}
		else if(list[startofEnchant].equalsIgnoreCase("Unbreaking"))
		{
			list[startofEnchant] = "DURABILITY";//Unbreaking
		}
		else if(list[startofEnchant].equalsIgnoreCase("FireAspect"))
		{
			list[startofEnchant] = "FIRE_ASPECT";//FA
		}
		else if(list[startofEnchant].equalsIgnoreCase("Knockback"))
		{
			list[startofEnchant] = "KNOCKBACK";//Knockback
		}
		else if(list[startofEnchant].equalsIgnoreCase("Fortune"))
		{
			list[startofEnchant] = "LOOT_BONUS_BLOCKS";//FORTUNE
		}
		else if(list[startofEnchant].equalsIgnoreCase("Looting"))
		{
			list[startofEnchant] = "LOOT_BONUS_MOBS";//LOOTING
		}
		else if(list[startofEnchant].equalsIgnoreCase("Luck"))
		{
			list[startofEnchant] = "LUCK";//LUCK
		}
		else if(list[startofEnchant].equalsIgnoreCase("Lure"))
		{
			list[startofEnchant] = "LURE";//LURE
		}
		else if(list[startofEnchant].equalsIgnoreCase("Respiration"))
		{
			list[startofEnchant] = "OXYGEN";//Respiration
		}
		else if(list[startofEnchant].equalsIgnoreCase("Protection"))
		{
			list[startofEnchant] = "PROTECTION_ENVIRONMENTAL";//Protection
		}
		else if(list[startofEnchant].equalsIgnoreCase("BlastProtection"))
		{
			list[startofEnchant] = "PROTECTION_EXPLOSIONS";//Blast Protection
		}
		else if(list[startofEnchant].equalsIgnoreCase("FeatherFalling"))
		{
			list[startofEnchant] = "PROTECTION_FALL";//Feather Falling
		}
		else if(list[startofEnchant].equalsIgnoreCase("FireProtection"))
		{
			list[startofEnchant] = "PROTECTION_FIRE";//Fire Protection
		}
		else if(list[startofEnchant].equalsIgnoreCase("ProjectileProtection"))
		{
			list[startofEnchant] = "PROTECTION_PROJECTILE";//Projectile Protection
		}
		else if(list[startofEnchant].equalsIgnoreCase("SilkTouch"))
		{
			list[startofEnchant] = "SILK_TOUCH";//SilkTouch
		}
		else if(list[startofEnchant].equalsIgnoreCase("Thorns"))
		{
			list[startofEnchant] = "THORNS";//Thorns
		}
		else if(list[startofEnchant].equalsIgnoreCase("AquaAffinity"))
		{
			list[startofEnchant] = "WATER_WORKER";//AquaAffinity
		}
		level = Integer.parseInt(list[startofLevel]);
		startofLevel += 2;
		type = Enchantment.getByName(list[startofEnchant].toUpperCase()); //Set the Type
		startofEnchant+=2;
		// An unknown name stops here, skipping the remaining pairs for this armor piece.
		if(type == null)
		{
			return;
		}
		// A rejected enchantment throws out to onCommand, which refunds the coins.
		theItem.addEnchantment(type, level);
		}
		}else{return;}
		return;
	}
	//======================================================================
}
