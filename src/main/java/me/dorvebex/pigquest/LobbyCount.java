/*
 * Counts down in the lobby and starts a round, running on each call of run(). When one or no
 * players are in game, it broadcasts and stops the countdown, pig-delay and GT tasks. Otherwise
 * the static tts is lowered by one per run, with broadcasts along the way. Once it is below 1 the
 * countdown stops, GT and PD start, and every InGame player is recorded in Gamer. Each player then
 * gets the game scoreboard, a team, a cleared inventory with the kit, and a teleport and coloured
 * chestplate for their team.
 */
package me.dorvebex.pigquest;

import com.dorvebex.pigquest.ChatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class LobbyCount extends BukkitRunnable{
	/**
	 * A player who starts a round is stored as a key with a null value, so the map works as the
	 * set of started players.
	 */
	public static HashMap<Player, ArrayList<Block>> Gamer = new  HashMap<Player, ArrayList<Block>>();
	
	Main plugin;
	public LobbyCount(Main pl) 
	{
	  plugin = pl;
	}
	/**
	 * Holds the data file from which team spawn worlds and coordinates are read.
	 */
	SettingsManager settings = SettingsManager.getInstance();
	int min = Main.getPlugin(Main.class).getConfig().getInt("Min-Players");
	/**
	 * Static and public, so the remaining count is set from outside before scheduling. If it is
	 * already 0 on the first run, the game starts at once.
	 */
	public static int tts;
	public void run(){
		// This check comes first, so the countdown is abandoned even at tts 0 when too few players
		// remain.
		if (Main.InGame.size() <= 1) {
			   ChatUtils.broadcast(ChatColor.DARK_RED + "PigQuest stopped running, since there are less than 2 players active");
			   plugin.stopCountdown();
			   plugin.stopPD();
			   plugin.stopGT();
			   return;
		   }
		// At 0 this runs in the same call as the start branch below, because tts >= 1 fails.
		// Example: from tts 2 the runs broadcast 2, then 1, then 0, and the third run starts the
		// game.
		if(tts == 0){
			Game.start();
			
		}
		// Broadcasts at every multiple of ten and at each value below 5. From 30 that gives 30,
		// 20, 10, 4, 3, 2, 1 and 0.
		if (tts % 10 == 0 || tts < 5){
			ChatUtils.broadcast(tts + " seconds until the game starts!");
			
		}
		
	
		
		if (tts>=1){
			
			tts--;
		
     
		}else
			if(tts<=1){
				plugin.stopCountdown();
				plugin.startGT();
				ChatUtils.broadcast("Game has began!");
				plugin.startPD();
				int i= 0;
			
				for(Player player : Main.InGame.keySet()) { 
				Gamer.put(player, null);
				player.setScoreboard(Scoreboards.board);

				// The wrap happens before indexing, so i stays within getAllTeams. With three
				// teams and five players, i runs 0, 1, 2, 0, 1.
				if(i >= Teams.getAllTeams().size()){
			 i = 0;	
				 
				}
				
				// Players go to teams in getAllTeams order by the running index i, following
				// InGame key order and starting again at the first team after the last.
				Teams.getTeam(Teams.getAllTeams().get(i++).getName()).add(player);
			
					  
				
				// The inventory is cleared before the kit goes in, so lobby items do not stay in
				// the hotbar.
				player.getInventory().clear();
				// Players in ClickLIstener.ARROW get 45 arrows instead of 25. The rest of the kit
				// is the same in both branches. The names "Pig Transport", "Sword" and "PigQuest
				// Bow" are the substrings Kits matches, and the gold colour prefix does not stop
				// those contains checks.
				if(ClickLIstener.ARROW.containsKey(player)){
					ItemStack a = new ItemStack(Material.MINECART);
					ItemMeta meta = a.getItemMeta();
					meta.setDisplayName(ChatColor.GOLD + "Pig Transport");
					meta.setLore(Arrays.asList("§a§oRight click"));
					a.setItemMeta(meta);
					ItemStack b = new ItemStack(Material.IRON_SWORD);
					ItemMeta metb = b.getItemMeta();
					metb.setDisplayName(ChatColor.GOLD + "Sword");
					metb.setLore(Arrays.asList("§a§oRight click"));
					b.setItemMeta(metb);
					ItemStack ab = new ItemStack(Material.BOW);
					ItemMeta metab = ab.getItemMeta();
					metab.setDisplayName(ChatColor.GOLD + "PigQuest Bow");
					metab.setLore(Arrays.asList("§a§oRight click"));
					ab.setItemMeta(metab);
					
					ItemStack aba = new ItemStack(Material.ARROW, 45);
					ItemMeta metaba = aba.getItemMeta();
					metaba.setDisplayName(ChatColor.GOLD + "PigRows");
					metaba.setLore(Arrays.asList("§a§oRight click"));
					aba.setItemMeta(metaba);
					
					// Kit items go into hotbar slots 1, 3, 5 and 7 in both branches.
					player.getInventory().setItem(1, a);
					player.getInventory().setItem(3, b);
					player.getInventory().setItem(5, ab);
					player.getInventory().setItem(7, aba);
					}else {
						ItemStack a = new ItemStack(Material.MINECART);
						ItemMeta meta = a.getItemMeta();
						meta.setDisplayName(ChatColor.GOLD + "Pig Transport");
						meta.setLore(Arrays.asList("§a§oRight click"));
						a.setItemMeta(meta);
						ItemStack b = new ItemStack(Material.IRON_SWORD);
						ItemMeta metb = b.getItemMeta();
						metb.setDisplayName(ChatColor.GOLD + "Sword");
						metb.setLore(Arrays.asList("§a§oRight click"));
						b.setItemMeta(metb);
						ItemStack ab = new ItemStack(Material.BOW);
						ItemMeta metab = ab.getItemMeta();
						metab.setDisplayName(ChatColor.GOLD + "PigQuest Bow");
						metab.setLore(Arrays.asList("§a§oRight click"));
						ab.setItemMeta(metab);
						
						ItemStack aba = new ItemStack(Material.ARROW, 25);
						ItemMeta metaba = aba.getItemMeta();
						metaba.setDisplayName(ChatColor.GOLD + "PigRows");
						metaba.setLore(Arrays.asList("§a§oRight click"));
						aba.setItemMeta(metaba);
						
						player.getInventory().setItem(1, a);
						player.getInventory().setItem(3, b);
						player.getInventory().setItem(5, ab);
						player.getInventory().setItem(7, aba);
					}
					player.sendMessage(ChatColor.GREEN + ">>>> " + ChatColor.GOLD + "You have joined " + ChatColor.GREEN + Teams.getTeam(player).getName() + ChatColor.GOLD + " team!" + ChatColor.GREEN + " <<<<");
					
					
					// Team names are compared case-insensitively. Each team reads the shared
					// "spawn.world" and its own Spawn_<Colour>X/Y/Z keys, which read as 0 if
					// absent. A team named anything else gets neither a teleport nor a chestplate.
					if (Teams.getTeam(player).getName().equalsIgnoreCase("red")){
					World redw = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
					Double redx = settings.getData().getDouble("Spawn_RedX");
					Double redy = settings.getData().getDouble("Spawn_RedY");
					Double redz = settings.getData().getDouble("Spawn_RedZ");
					
					player.teleport(new Location(redw, redx, redy, redz));
					ItemStack Red = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
					LeatherArmorMeta meta = (LeatherArmorMeta) Red.getItemMeta();
					meta.setDisplayName(ChatColor.RED + "Red Team");
					meta.setLore(Arrays.asList(ChatColor.LIGHT_PURPLE + "[Pig Quest]")); 
					meta.setColor(Color.RED); 
					Red.setItemMeta(meta);
					player.getInventory().setChestplate(Red);

						
					}else if(Teams.getTeam(player).getName().equalsIgnoreCase("blue")) {
						World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
						Double x = settings.getData().getDouble("Spawn_BlueX");
						Double y = settings.getData().getDouble("Spawn_BlueY");
						Double z = settings.getData().getDouble("Spawn_BlueZ");
						
						player.teleport(new Location(w, x, y, z));
						ItemStack Blue = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
						LeatherArmorMeta meta = (LeatherArmorMeta) Blue.getItemMeta();
						meta.setDisplayName(ChatColor.AQUA + "Blue Team");
						meta.setLore(Arrays.asList(ChatColor.LIGHT_PURPLE + "[Pig Quest]")); 
						meta.setColor(Color.AQUA); 
						Blue.setItemMeta(meta);
						player.getInventory().setChestplate(Blue);

					}else if(Teams.getTeam(player).getName().equalsIgnoreCase("green")) {
						World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
						Double x = settings.getData().getDouble("Spawn_GreenX");
						Double y = settings.getData().getDouble("Spawn_GreenY");
						Double z = settings.getData().getDouble("Spawn_GreenZ");
						
						player.teleport(new Location(w, x, y, z));
						ItemStack Green = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
						LeatherArmorMeta meta = (LeatherArmorMeta) Green.getItemMeta();
						meta.setDisplayName(ChatColor.GREEN + "Green Team");
						meta.setLore(Arrays.asList(ChatColor.LIGHT_PURPLE + "[Pig Quest]")); 
						meta.setColor(Color.GREEN); 
						Green.setItemMeta(meta);
						player.getInventory().setChestplate(Green);

						
					}else if(Teams.getTeam(player).getName().equalsIgnoreCase("yellow")) {
						
						World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
						Double x = settings.getData().getDouble("Spawn_YellowX");
						Double y = settings.getData().getDouble("Spawn_YellowY");
						Double z = settings.getData().getDouble("Spawn_YellowZ");
						
						player.teleport(new Location(w, x, y, z));
						ItemStack Yellow = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
						LeatherArmorMeta meta = (LeatherArmorMeta) Yellow.getItemMeta();
						meta.setDisplayName(ChatColor.YELLOW + "Yellow Team");
						meta.setLore(Arrays.asList(ChatColor.LIGHT_PURPLE + "[Pig Quest]")); 
						meta.setColor(Color.YELLOW); 
						Yellow.setItemMeta(meta);
						player.getInventory().setChestplate(Yellow);
					}
				
				}
				
			}

		
		
	}
	

}
