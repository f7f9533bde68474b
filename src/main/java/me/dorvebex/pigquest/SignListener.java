/*
 * Creates and operates PigQuest join and leave signs. When a sign is written with [PigQuest] on
 * its first line, the handlers rewrite it in colour according to the second line. A right-click on
 * a sign carrying those exact coloured lines runs the matching PigQuest command as the clicker.
 * Because the click handlers compare the coloured text, a sign only works once it has been
 * formatted here.
 */
package me.dorvebex.pigquest;

import org.bukkit.ChatColor;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener implements Listener {
	@EventHandler
	public void onSignChange(SignChangeEvent e)
	{
	// The check ignores case, so [pigquest] over JOIN also becomes a join sign.
	if (e.getLine(0).equalsIgnoreCase("[PigQuest]") && e.getLine(1).equalsIgnoreCase("join"))
	{	                           
	e.setLine(0, ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "[PigQuest]");		                  
	e.setLine(1, ChatColor.AQUA + "Join");		    		                          
	e.setLine(2, ChatColor.GREEN + "" + ChatColor.ITALIC + "Right Click");   
	// The last line shows the in-game player count at the time the sign is made.
	e.setLine(3, ChatColor.YELLOW + "" + Main.InGame.size());
	e.getPlayer().sendMessage(ChatColor.GREEN + "Created join sign!");	
	e.getBlock().getState().update();
	e.getBlock().getState().update();
	}
	}
	@EventHandler
	public void onSignChange1(SignChangeEvent e)
   {
  // A sign with nothing on its second line is marked as invalid, and the click handlers act on it
  // neither way.
  if (e.getLine(0).equalsIgnoreCase("[PigQuest]") && e.getLine(1).isEmpty())
  {		                           
  e.setLine(0, ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "[PigQuest]");		                  
  e.setLine(1, ChatColor.DARK_RED + "[Join/Leave]");		    		                          
  e.setLine(2, "InValid Args");   
  e.getPlayer().sendMessage(ChatColor.RED + "Invalid arguments!");	
  }
   }
	@EventHandler
	public void onSignChange2(SignChangeEvent e)
	{
	if (e.getLine(0).equalsIgnoreCase("[PigQuest]") && e.getLine(1).equalsIgnoreCase("leave"))
	{		                           
	e.setLine(0, ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "[PigQuest]");		                  
	e.setLine(1, ChatColor.RED + "Leave");		    		                          
	e.setLine(2, ChatColor.GREEN + "" + ChatColor.ITALIC + "Right Click");  
	e.getPlayer().sendMessage(ChatColor.GREEN + "Created leave sign!");	
	}
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
	// Only right-clicks on blocks go on, so getClickedBlock has a block to read.
	if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {return;}
	if (e.getClickedBlock().getState() instanceof Sign)
	{
	BlockState bs = e.getClickedBlock().getState();
	Sign sign = (Sign) bs;
	if (sign.getLine(0).equalsIgnoreCase(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "[PigQuest]") && sign.getLine(1).equalsIgnoreCase(ChatColor.AQUA + "Join"))
	{		
	e.getPlayer().performCommand("PigQuest join");
	sign.setLine(3, ChatColor.YELLOW + "" + Main.InGame.size());
	e.getClickedBlock().getState().update();
	// getState hands back a copy of the sign, so the changed line reaches the world only when
	// update is called on that copy.
	sign.update();
	}
	}
	}
	
	@EventHandler
public void onPlayerInteract2(PlayerInteractEvent e)
{
if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {return;}
if (e.getClickedBlock().getState() instanceof Sign)
{
BlockState bs = e.getClickedBlock().getState();
Sign sign = (Sign) bs;
	if (sign.getLine(0).equalsIgnoreCase(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "[PigQuest]") && sign.getLine(1).equalsIgnoreCase(ChatColor.RED + "Leave"))
{		
			e.getPlayer().performCommand("PigQuest leave");
			e.getClickedBlock().getState().update(true);
	}
}
}

}
