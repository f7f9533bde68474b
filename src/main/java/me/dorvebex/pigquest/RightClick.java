/*
 * Reacts to right-clicks with the four lobby items handed out on join. Each handler rebuilds its
 * own item with the same type, name and lore. It acts only when the held stack is of that type and
 * isSimilar to the rebuilt item, which compares type and meta but not the amount. The Upgrades
 * item opens the UpgradeGUI menu and the Play item runs the join command, while the Stats and Info
 * items only answer Unavailable. All four handlers see every interact event, and each one ignores
 * items that are not its own.
 */
package me.dorvebex.pigquest;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RightClick implements Listener {
@EventHandler
public void onClick(PlayerInteractEvent event)
{ItemStack item = new ItemStack(Material.PORK);ItemMeta meta = item.getItemMeta();
meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Upgrades");
meta.setLore(Arrays.asList(ChatColor.GREEN + "" + ChatColor.ITALIC + "Right click"));
item.setItemMeta(meta);
Player player = event.getPlayer();
Action action = event.getAction();
// Left clicks and physical actions such as stepping on plates are ignored.
if(action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR)
{ItemStack hand = player.getItemInHand();
// A pork stack with any other name or lore fails isSimilar, so ordinary pork does not open the
// menu.
if (hand != null && hand.getType() == Material.PORK && player.getItemInHand().isSimilar(item))
{player.sendMessage(ChatColor.GOLD + "Upgrades Menu");
player.openInventory(UpgradeGUI.menu());
// The player stops picking up items from here on; this handler does not turn it back on.
player.setCanPickupItems(false);
// Cancelling keeps the server from also handling the click in its usual way.
event.setCancelled(true);
player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1.0F, 0.0F);}}}

@EventHandler
public void onClick2(PlayerInteractEvent event)
{ItemStack item = new ItemStack(Material.MINECART);ItemMeta meta = item.getItemMeta();
meta.setDisplayName(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Play!");
meta.setLore(Arrays.asList(ChatColor.GREEN + "" + ChatColor.ITALIC + "Right click"));
item.setItemMeta(meta);
Player player = event.getPlayer();
Action action = event.getAction();
if(action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR)
{ItemStack hand = player.getItemInHand();
if (hand != null && hand.getType() == Material.MINECART && player.getItemInHand().isSimilar(item))
{player.performCommand("pigquest join");
player.playSound(player.getLocation(), Sound.CREEPER_HISS, 1.0F, 0.0F);}}}

@EventHandler
public void onClick3(PlayerInteractEvent event)
{ItemStack item = new ItemStack(Material.PAPER);ItemMeta meta = item.getItemMeta();
meta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Stats");
meta.setLore(Arrays.asList(ChatColor.GREEN + "" + ChatColor.ITALIC + "Right click"));
item.setItemMeta(meta);
Player player = event.getPlayer();
Action action = event.getAction();
if(action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR)
{ItemStack hand = player.getItemInHand();
if (hand != null && hand.getType() == Material.PAPER && player.getItemInHand().isSimilar(item))
{player.sendMessage("Unavailable");}}}

@EventHandler
public void onClick4(PlayerInteractEvent event)
{ItemStack item = new ItemStack(Material.BOOK);ItemMeta meta = item.getItemMeta();
meta.setDisplayName(ChatColor.GOLD + "Info");
meta.setLore(Arrays.asList(ChatColor.GREEN + "" + ChatColor.ITALIC + "Right click"));
item.setItemMeta(meta);
Player player = event.getPlayer();
Action action = event.getAction();
if(action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR)
{ItemStack hand = player.getItemInHand();
if (hand != null && hand.getType() == Material.BOOK && player.getItemInHand().isSimilar(item))
{player.sendMessage("Unavailable");}}}
}
