/*
 * Handles death and respawn for players in Main.InGame: their drops are cleared when they die, and
 * on respawn they get a fresh kit and are sent to their team's spawn. Players not in Main.InGame
 * are left alone by both handlers. Spawn points come from the SettingsManager data config: one
 * world under spawn.world is shared by all four teams, and each team has its own coordinate keys
 * such as Spawn_RedX.
 */
package me.dorvebex.pigquest;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Death implements Listener
{
	SettingsManager	settings	= SettingsManager.getInstance();

	/**
	 * Fires on respawn rather than on death, despite its name, so the kit is handed out once the
	 * player is back in the world.
	 */
	@EventHandler
	public void onDeath(final PlayerRespawnEvent e)
	{
		if (Main.InGame.containsKey(e.getPlayer()))
		{
			final Player player = e.getPlayer();
			player.sendMessage(ChatColor.RED + "You have died! " + ChatColor.GREEN + "Respawning..");
			// Clearing first wipes anything left in the inventory so only the kit remains; slots
			// 1, 3 and 5 are hotbar positions counted from 0.
			player.getInventory().clear();
			final ItemStack minecart = new ItemStack(Material.MINECART);
			final ItemMeta minecartMeta = minecart.getItemMeta();
			minecartMeta.setDisplayName(ChatColor.GOLD + "Pig Transport");
			minecartMeta.setLore(Arrays.asList("§a§oRight click"));
			minecart.setItemMeta(minecartMeta);
			final ItemStack sword = new ItemStack(Material.IRON_SWORD);
			final ItemMeta swordMeta = sword.getItemMeta();
			swordMeta.setDisplayName(ChatColor.GOLD + "Sword");
			swordMeta.setLore(Arrays.asList("§a§oRight click"));
			sword.setItemMeta(swordMeta);
			final ItemStack bow = new ItemStack(Material.BOW);
			final ItemMeta bowMeta = bow.getItemMeta();
			bowMeta.setDisplayName(ChatColor.GOLD + "PigQuest Bow");
			bowMeta.setLore(Arrays.asList("§a§oRight click"));
			bow.setItemMeta(bowMeta);
			player.getInventory().setItem(1, minecart);
			player.getInventory().setItem(3, sword);
			player.getInventory().setItem(5, bow);
			// Team names are matched without regard to case; a player whose team is none of the
			// four is not teleported and keeps the server's usual respawn point.
			if (Teams.getTeam(player).getName().equalsIgnoreCase("red"))
			{
				// getDouble reads a missing coordinate key as 0.0, so an unset spawn places the
				// player at that axis's origin.
				final World redw = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
				final Double redx = settings.getData().getDouble("Spawn_RedX");
				final Double redy = settings.getData().getDouble("Spawn_RedY");
				final Double redz = settings.getData().getDouble("Spawn_RedZ");
				// The location is both set on the event and teleported to; the other three teams
				// do the same steps in the opposite order.
				e.setRespawnLocation(new Location(redw, redx, redy, redz));
				player.teleport(new Location(redw, redx, redy, redz));
			}
			else if (Teams.getTeam(player).getName().equalsIgnoreCase("blue"))
			{
				final World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
				final Double x = settings.getData().getDouble("Spawn_BlueX");
				final Double y = settings.getData().getDouble("Spawn_BlueY");
				final Double z = settings.getData().getDouble("Spawn_BlueZ");
				player.teleport(new Location(w, x, y, z));
				e.setRespawnLocation(new Location(w, x, y, z));
			}
			else if (Teams.getTeam(player).getName().equalsIgnoreCase("green"))
			{
				final World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
				final Double x = settings.getData().getDouble("Spawn_GreenX");
				final Double y = settings.getData().getDouble("Spawn_GreenY");
				final Double z = settings.getData().getDouble("Spawn_GreenZ");
				player.teleport(new Location(w, x, y, z));
				e.setRespawnLocation(new Location(w, x, y, z));
			}
			else if (Teams.getTeam(player).getName().equalsIgnoreCase("yellow"))
			{
				final World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
				final Double x = settings.getData().getDouble("Spawn_YellowX");
				final Double y = settings.getData().getDouble("Spawn_YellowY");
				final Double z = settings.getData().getDouble("Spawn_YellowZ");
				player.teleport(new Location(w, x, y, z));
				e.setRespawnLocation(new Location(w, x, y, z));
			}
		}
	}

	@EventHandler
	public void onDeath2(final PlayerDeathEvent e)
	{
		// Clearing the drop list leaves nothing on the ground when an in-game player dies.
		if ((e.getEntity() instanceof Player) && Main.InGame.containsKey(e.getEntity()))
		{
			e.getDrops().clear();
		}
	}
}
