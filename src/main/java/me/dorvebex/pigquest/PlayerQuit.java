package me.dorvebex.pigquest;

import com.dorvebex.pigquest.ChatUtils;
import com.dorvebex.pigquest.MGListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Removes a quitting player from the in-game map and lowers the arena counter.
 */
public class PlayerQuit extends MGListener {
//Update the amount of people in game
	public PlayerQuit(Main pl) {
		super(pl);
	}
@EventHandler
public void onPlayerQuit(PlayerQuitEvent e){
Player p = e.getPlayer();
if (Main.InGame.containsKey(p)) {
Main.arena--;
// The player is removed first, so the count read is the one without the leaving player.
Main.InGame.remove(p);
ChatUtils.broadcast("[ " + Main.InGame.size() + " ] " + ChatColor.GREEN + e.getPlayer().getName() + ChatColor.RED + " has left the game!");
}
}
}
