/*
 * Keeps the four team scores and detects scoring. On each move, a player in LobbyCount.Gamer who
 * carries a pig as passenger and stands in the block of their own team's spawn point scores one
 * point for the team. The spawn world is read from spawn.world, and the coordinates come from
 * team-specific keys in the data file. A pig counts once per team and is remembered in the Taken
 * maps. On a score the player is ejected, the score goes up, and every player in Main.InGame gets
 * a freshly built sidebar from Scoreboards.
 */
package me.dorvebex.pigquest;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Scores implements Listener {
	/**
	 * Scores start at 0 and are read by Scoreboards.makeScoreboard when it builds the sidebar;
	 * nothing in this class resets them.
	 */
	public static int RedScore;
	public static int BlueScore;
	public static int GreenScore;
	public static int YellowScore;
SettingsManager settings = SettingsManager.getInstance();
	//Pigs that have already scored for each team.
	public static HashMap<Entity,  ArrayList<Block>> TakenR = new HashMap<Entity, ArrayList<Block>>();
	/**
	 * Only the keys are used, as a set of pigs; this class only ever stores null as the value.
	 */
	public static HashMap<Entity,  ArrayList<Block>> TakenB = new HashMap<Entity, ArrayList<Block>>();
	public static HashMap<Entity,  ArrayList<Block>> TakenG = new HashMap<Entity, ArrayList<Block>>();
	public static HashMap<Entity,  ArrayList<Block>> TakenY = new HashMap<Entity, ArrayList<Block>>();

@SuppressWarnings("deprecation")
@EventHandler
public void onWalk(PlayerMoveEvent e)
{
// The position tested is the moving player's own, and only the moving player is checked.
final Location loc = e.getPlayer().getLocation();
// The loop skips every other gamer, so it only acts on the mover and does nothing when the mover
// is not in LobbyCount.Gamer.
for (Player player : LobbyCount.Gamer.keySet())
{
if (player != e.getPlayer())
{continue;}
if (Teams.getTeam(player).getName().equals(null))
{return;}
// Team names match without regard to case, so Red and red both take this branch.
if (Teams.getTeam(player).getName().equalsIgnoreCase("red"))
{
	//If they have a pig
if(player.getPassenger() instanceof Pig)
{
// The world key is shared by all teams; only the coordinates differ per team.
World redw = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
Double redx = settings.getData().getDouble("Spawn_RedX");
Double redy = settings.getData().getDouble("Spawn_RedY");
Double redz = settings.getData().getDouble("Spawn_RedZ");
Location spawn = new Location(redw, redx, redy, redz);
//Reloads the scoreboard because someone scored a point
if ((loc.getWorld().getName().equals(spawn.getWorld().getName())) && (loc.getBlockX() == spawn.getBlockX()) && (loc.getBlockY() == spawn.getBlockY()) && (loc.getBlockZ() == spawn.getBlockZ()))
{
Pig pass = (Pig)player.getPassenger();
// A pig that has already scored for red leaves the player still carrying it, with no point.
if(!TakenR.containsKey(pass))
{player.eject();
RedScore += 1;
for (Player pr : Main.InGame.keySet()){
   // Each player gets a newly built board: makeScoreboard replaces Scoreboards.board on every
   // pass, so the board is read only after the call.
   pr.setScoreboard(Scoreboards.manager.getNewScoreboard());
		Scoreboards.makeScoreboard();
		pr.setScoreboard(Scoreboards.board);
}
player.sendMessage(ChatColor.GREEN + "Your team now has " + ChatColor.AQUA + RedScore + ChatColor.GREEN + " Points"); 	
//Remember the pig so it can't score again.
TakenR.put(pass, null);
return;
}}}}
else if (Teams.getTeam(player).getName().equalsIgnoreCase("blue"))
{
// Blue, green and yellow follow the red steps using early returns: no pig or the wrong block ends
// the handler.
if(!(player.getPassenger() instanceof Pig))
{return;}
World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
Double x = settings.getData().getDouble("Spawn_BlueX");
Double y = settings.getData().getDouble("Spawn_BlueY");
Double z = settings.getData().getDouble("Spawn_BlueZ");
Location spawn = new Location(w, x, y, z);
if (!((loc.getWorld().getName().equals(spawn.getWorld().getName())) && (loc.getBlockX() == spawn.getBlockX()) && (loc.getBlockY() == spawn.getBlockY()) && (loc.getBlockZ() == spawn.getBlockZ())))
{return;}
Pig pass = (Pig)player.getPassenger();
// When the pig has already scored for blue, nothing happens here and control falls through to the
// checks after this chain.
if(!TakenB.containsKey(pass))
{
player.eject();
BlueScore += 1;
for (Player pr : Main.InGame.keySet()){
   pr.setScoreboard(Scoreboards.manager.getNewScoreboard());
		Scoreboards.makeScoreboard();
		pr.setScoreboard(Scoreboards.board);
}
player.sendMessage(ChatColor.GREEN + "Your team now has " + ChatColor.AQUA + BlueScore + ChatColor.GREEN + " Points"); 	
TakenB.put(pass, null);
return;
}}
else if (Teams.getTeam(player).getName().equalsIgnoreCase("green"))
{
if(!(player.getPassenger() instanceof Pig))
{return;}
World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
Double x = settings.getData().getDouble("Spawn_GreenX");
Double y = settings.getData().getDouble("Spawn_GreenY");
Double z = settings.getData().getDouble("Spawn_GreenZ");
Location spawn = new Location(w, x, y, z);
if (!((loc.getWorld().getName().equals(spawn.getWorld().getName())) && (loc.getBlockX() == spawn.getBlockX()) && (loc.getBlockY() == spawn.getBlockY()) && (loc.getBlockZ() == spawn.getBlockZ())))
{return;}
Pig pass = (Pig)player.getPassenger();
if(!TakenG.containsKey(pass))
{
player.eject();
GreenScore += 1;
for (Player pr : Main.InGame.keySet()){
   pr.setScoreboard(Scoreboards.manager.getNewScoreboard());
		Scoreboards.makeScoreboard();
		pr.setScoreboard(Scoreboards.board);
}
player.sendMessage(ChatColor.GREEN + "Your team now has " + ChatColor.AQUA + GreenScore + ChatColor.GREEN + " Points"); 	
TakenG.put(pass, null);
return;
}}
else if (Teams.getTeam(player).getName().equalsIgnoreCase("yellow"))
{
if(!(player.getPassenger() instanceof Pig))
{return;}
World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
Double x = settings.getData().getDouble("Spawn_YellowX");
Double y = settings.getData().getDouble("Spawn_YellowY");
Double z = settings.getData().getDouble("Spawn_YellowZ");
Location spawn = new Location(w, x, y, z);
if (!((loc.getWorld().getName().equals(spawn.getWorld().getName())) && (loc.getBlockX() == spawn.getBlockX()) && (loc.getBlockY() == spawn.getBlockY()) && (loc.getBlockZ() == spawn.getBlockZ())))
{return;}
Pig pass = (Pig)player.getPassenger();
if(!TakenY.containsKey(pass))
{
player.eject();
YellowScore += 1;
for (Player pr : Main.InGame.keySet()){
   pr.setScoreboard(Scoreboards.manager.getNewScoreboard());
		Scoreboards.makeScoreboard();
		pr.setScoreboard(Scoreboards.board);
}
player.sendMessage(ChatColor.GREEN + "Your team now has " + ChatColor.AQUA + YellowScore + ChatColor.GREEN + " Points"); 	
TakenY.put(pass, null);
return;
}}

// This branch is reached for red players the first branch did not return on. A pig that has
// already scored for red ends the handler here.
if (Teams.getTeam(player).getName().equalsIgnoreCase("red"))
{
if(!(player.getPassenger() instanceof Pig) || TakenR.containsKey(player.getPassenger()))
{return;}
World redw = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
Double redx = settings.getData().getDouble("Spawn_RedX");
Double redy = settings.getData().getDouble("Spawn_RedY");
Double redz = settings.getData().getDouble("Spawn_RedZ");
Location spawn = new Location(redw, redx, redy, redz);
if (!((loc.getWorld().getName().equals(spawn.getWorld().getName())) && (loc.getBlockX() == spawn.getBlockX()) && (loc.getBlockY() == spawn.getBlockY()) && (loc.getBlockZ() == spawn.getBlockZ())))
{return;}
player.sendMessage("RED");
Entity pig = player.getPassenger();
// pig.eject removes whatever rides the pig, before player.eject drops the pig itself.
pig.eject();
player.eject();
RedScore += 1;
for (Player pr : Main.InGame.keySet()){
   pr.setScoreboard(Scoreboards.manager.getNewScoreboard());
		Scoreboards.makeScoreboard();
		pr.setScoreboard(Scoreboards.board);
player.sendMessage(ChatColor.GREEN + "Your team now has " + ChatColor.AQUA + RedScore + ChatColor.GREEN + " Points"); 	
return;
}}

// Players of any other team reaching this point leave through the else branches below.
if (Teams.getTeam(player).getName().equalsIgnoreCase("red"))
{
if(player.getPassenger() instanceof Pig)
{
World redw = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
Double redx = settings.getData().getDouble("Spawn_RedX");
Double redy = settings.getData().getDouble("Spawn_RedY");
Double redz = settings.getData().getDouble("Spawn_RedZ");
Location spawn = new Location(redw, redx, redy, redz);
if ((loc.getWorld().getName().equals(spawn.getWorld().getName())) && (loc.getBlockX() == spawn.getBlockX()) && (loc.getBlockY() == spawn.getBlockY()) && (loc.getBlockZ() == spawn.getBlockZ()))
{
player.sendMessage("RED");
Entity pig = player.getPassenger();
pig.eject();
player.eject();
RedScore += 1;
for (Player pr : Main.InGame.keySet()){
   pr.setScoreboard(Scoreboards.manager.getNewScoreboard());
		Scoreboards.makeScoreboard();
		pr.setScoreboard(Scoreboards.board);
player.sendMessage(ChatColor.GREEN + "Your team now has " + ChatColor.AQUA + RedScore + ChatColor.GREEN + " Points"); 	
return;
}}
else {return;}
}
else {return;}
}
}
}
}
