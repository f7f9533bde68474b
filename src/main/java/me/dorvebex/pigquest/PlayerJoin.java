/*
 * Prepares each joining player for the lobby. It makes sure the player has a kill counter in the
 * data file and a Pork balance in the balance file, tells them the balance and teleports them to
 * the lobby spawn stored in the data file. Unless the config turns it off, it also hands out four
 * named lobby items. All three stores come from the shared SettingsManager instance, and each
 * change is saved right after it is made. The items use the same type, name and lore that
 * RightClick rebuilds and compares with isSimilar, so an edit to one must be made in the other.
 */
package me.dorvebex.pigquest;

import com.dorvebex.pigquest.MGListener;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerJoin extends MGListener {
	SettingsManager settings = SettingsManager.getInstance();

	public PlayerJoin(Main pl) {
		super(pl);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		//Make sure a new users is being set up fully ;)
		if(!settings.getData().contains(p.getName() + "Kills")){
			// Kill counts are keyed by the player name followed by "Kills", so a player named abc
			// is stored under abcKills; a new player starts at 0.
			settings.getData().set(p.getName() + "Kills", 0);
			settings.saveData();
		}
		// Only one of this check and the next can pass, since this branch reads the balance
		// without changing it.
		if(settings.getPB().contains(p.getName())){
			p.sendMessage(ChatColor.AQUA + "Your balance is being fetched...");
			p.sendMessage(ChatColor.GREEN + "Your balance is " + ChatColor.AQUA + settings.getPB().get(p.getName()) + " Pork");
		}
		if(!settings.getPB().contains(p.getName())){
			//If no balance, create balance.
			settings.getPB().set(p.getName(), 100);
			// The message reads the balance back after setting it, so a new player is told 100.
			p.sendMessage(ChatColor.GREEN + "New balance created! it is " + ChatColor.AQUA + settings.getPB().get(p.getName()) + " Pork");
			settings.savePB();			
		}
		p.sendMessage(ChatColor.RED + "-=- " + ChatColor.LIGHT_PURPLE + "Welcome back to PigQuest" + ChatColor.RED + " -=-");
		//Teleporting them to the spawn
		World world = Bukkit.getServer().getWorld(settings.getData().getString("spawnP.world"));
		// Missing spawn keys read as 0.0, so an unset spawn sends players to 0, 0, 0.
		double x = settings.getData().getDouble("spawnPX");
		double y = settings.getData().getDouble("spawnPY");
		double z = settings.getData().getDouble("spawnPZ");
		p.teleport(new Location(world, x, y, z));

		if (settings.getConfig().getBoolean("Lobby-Items-OnJoin", true)) {
			// contains looks for any stack of the material, so a plain piece of pork already in
			// the inventory stops the Upgrades item from being given.
			if (!p.getInventory().contains(Material.PORK)) {
				ItemStack item = new ItemStack(Material.PORK);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Upgrades");
				meta.setLore(Arrays.asList(ChatColor.GREEN + "" + ChatColor.ITALIC + "Right click"));
				item.setItemMeta(meta);
				// setItem replaces whatever is in that hotbar slot; the four items go to slots 1,
				// 3, 5 and 7.
				p.getInventory().setItem(1, item);
			}
			if (!p.getInventory().contains(Material.PAPER)) {
				ItemStack item = new ItemStack(Material.PAPER);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Stats");
				meta.setLore(Arrays.asList(ChatColor.GREEN + "" + ChatColor.ITALIC + "Right click"));
				item.setItemMeta(meta);
				p.getInventory().setItem(3, item);
			}
			if (!p.getInventory().contains(Material.MINECART)) {
				ItemStack item = new ItemStack(Material.MINECART);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Play!");
				meta.setLore(Arrays.asList(ChatColor.GREEN + "" + ChatColor.ITALIC + "Right click"));
				item.setItemMeta(meta);
				p.getInventory().setItem(5, item);
			}
			if (!p.getInventory().contains(Material.BOOK)) {
				ItemStack item = new ItemStack(Material.BOOK);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.GOLD + "Info");
				meta.setLore(Arrays.asList(ChatColor.GREEN + "" + ChatColor.ITALIC + "Right click"));
				item.setItemMeta(meta);
				p.getInventory().setItem(7, item);
			}
		}
	}
}
