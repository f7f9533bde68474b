/*
 * Handles clicks in the upgrade menu, where three one-per-player upgrades are bought with Pork:
 * the arrow for 200, pork for 310 and the iron sword for 500. Balances are read and written by
 * player name in SettingsManager's PB config, and each deduction is saved before the buyer is
 * recorded as an owner. Ownership is held in the three static maps, which GameTimer clears when a
 * match ends, so an upgrade lasts until then.
 */
package me.dorvebex.pigquest;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ClickLIstener implements Listener
{
	/**
	 * Players who bought the arrow upgrade; only the keys matter, since every value stored is null
	 * and containsKey is the ownership test.
	 */
	public static HashMap<Player, ArrayList<Block>>	ARROW	= new HashMap<Player, ArrayList<Block>>();
	/**
	 * Same as ARROW, for the pork upgrade.
	 */
	public static HashMap<Player, ArrayList<Block>>	PORK	= new HashMap<Player, ArrayList<Block>>();
	/**
	 * Same as ARROW, for the iron sword upgrade.
	 */
	public static HashMap<Player, ArrayList<Block>>	SWORD	= new HashMap<Player, ArrayList<Block>>();
	SettingsManager									settings	= SettingsManager.getInstance();

	private void givePork(final Player p, final int i)
	{
		// Adds i to the stored balance and treats a player with no entry as 0; nothing here saves,
		// so callers call savePB themselves.
		settings.getPB().set(p.getName(), settings.getPB().getInt(p.getName(), 0) + i);
	}

	private void takePork(final Player p, final int i)
	{
		// Mirrors givePork: subtracts i with the same 0 default and also leaves saving to the
		// caller.
		settings.getPB().set(p.getName(), settings.getPB().getInt(p.getName(), 0) - i);
	}

	/**
	 * The menu is recognised by comparing the open inventory's title with the title from
	 * UpgradeGUI.menu(), so the two must stay equal.
	 */
	@EventHandler
	public void onClick(final InventoryClickEvent event)
	{
		final HumanEntity entity = event.getWhoClicked();
		if (entity instanceof Player)
		{
			final Player player = (Player) entity;
			if (event.getInventory().getName().equals(UpgradeGUI.menu().getName()))
			{
				// Cancelled before any other check, so no click inside the menu can move an item.
				event.setCancelled(true);
				final ItemStack clicked = event.getCurrentItem();
				if (clicked != null)
				{
					if (clicked.getType() == Material.ARROW)
					{
						// The menu closes on every upgrade click, whether or not the purchase
						// succeeds.
						player.closeInventory();
						if (ARROW.containsKey(player))
						{
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest]" + ChatColor.RED + " You already have that item purchased!");
						}
						else
						{
							// getInt without a default reads 0 for a player with no entry; for
							// example, a balance of 150 reports "short of 50".
							if (settings.getPB().getInt(player.getName()) < 200)
							{
								player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.RED + "Insufficient balance!" + ChatColor.AQUA + " you are short of " + ChatColor.GREEN + (200 - settings.getPB().getInt(player.getName())) + " Pork");
							}
							else
							{
								if (settings.getPB().getInt(player.getName()) >= 200)
								{
									// The deduction is saved before the player goes into ARROW, so
									// ownership is only recorded once the new balance has been
									// written.
									takePork(player, 200);
									settings.savePB();
									settings.reloadPB();
									ARROW.put(player, null);
									// makeLobbyScoreboard fills the shared static
									// LobbyScoreboard.board, which is then set on this player, so
									// the two calls must stay in this order.
									LobbyScoreboard.makeLobbyScoreboard(player);
									player.setScoreboard(LobbyScoreboard.board);
									player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.GREEN + "Successfully purchased upgrade!" + ChatColor.AQUA + " your new balance is " + ChatColor.GREEN + settings.getPB().getInt(player.getName()) + " Pork");
								}
								else
								{
									player.sendMessage(ChatColor.RED + "Error occured!");
								}
							}
						}
					}
					// This is a separate if, not an else-if, but a stack has only one type, so at
					// most one of the three branches runs per click.
					if (clicked.getType() == Material.PORK)
					{
						player.closeInventory();
						if (PORK.containsKey(player))
						{
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest]" + ChatColor.RED + " You already have that item purchased!");
						}
						else
						{
							// Same flow as the arrow branch at a price of 310; a balance of 300
							// reports "short of 10".
							if (settings.getPB().getInt(player.getName()) < 310)
							{
								player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.RED + "Insufficient balance!" + ChatColor.AQUA + " you are short of " + ChatColor.GREEN + (310 - settings.getPB().getInt(player.getName())) + " Pork");
							}
							else
							{
								if (settings.getPB().getInt(player.getName()) >= 310)
								{
									takePork(player, 310);
									settings.savePB();
									settings.reloadPB();
									PORK.put(player, null);
									LobbyScoreboard.makeLobbyScoreboard(player);
									player.setScoreboard(LobbyScoreboard.board);
									player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.GREEN + "Successfully purchased upgrade!" + ChatColor.AQUA + " your new balance is " + ChatColor.GREEN + settings.getPB().getInt(player.getName()) + " Pork");
								}
								else
								{
									player.sendMessage(ChatColor.RED + "Error occured!");
								}
							}
						}
					}
					if (clicked.getType() == Material.IRON_SWORD)
					{
						player.closeInventory();
						if (SWORD.containsKey(player))
						{
							player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest]" + ChatColor.RED + " You already have that item purchased!");
						}
						else
						{
							if (settings.getPB().getInt(player.getName()) < 500)
							{
								player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.RED + "Insufficient balance!" + ChatColor.AQUA + " you are short of " + ChatColor.GREEN + (500 - settings.getPB().getInt(player.getName())) + " Pork");
							}
							else
							{
								if (settings.getPB().getInt(player.getName()) >= 500)
								{
									takePork(player, 500);
									settings.savePB();
									settings.reloadPB();
									SWORD.put(player, null);
									LobbyScoreboard.makeLobbyScoreboard(player);
									player.setScoreboard(LobbyScoreboard.board);
									player.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.GREEN + "Successfully purchased upgrade!" + ChatColor.AQUA + " your new balance is " + ChatColor.GREEN + settings.getPB().getInt(player.getName()) + " Pork");
								}
								else
								{
									player.sendMessage(ChatColor.RED + "Error occured!");
								}
							}
						}
					}
				}
			}
		}
	}
}
