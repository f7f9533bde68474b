/*
 * Gives each joining player a lobby sidebar. On join the player is added to Main.Notingame and a
 * fresh scoreboard is built into the static board field. That board is then assigned to the
 * player, so the build must run before the assignment. The sidebar shows the player's Pork
 * balance, a placeholder ranking, the TOTW value from Wait and a footer, ordered by score from 9
 * at the top to 0 at the bottom.
 */
package me.dorvebex.pigquest;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class LobbyScoreboard implements Listener {
	static ScoreboardManager manager = Bukkit.getScoreboardManager();
	static SettingsManager settings = SettingsManager.getInstance(); 
	public static Scoreboard board = manager.getNewScoreboard();
    /**
     * Registered on the first board when the class loads. Each call to makeLobbyScoreboard
     * replaces it with "Tem" on a new board.
     */
    static Team team = board.registerNewTeam("teamnamea");
	public static void makeLobbyScoreboard(Player p){
		// Each call makes a new board for the given player, who keeps it until given another one.
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective objective = board.registerNewObjective("Test", "Test2");
		objective.setDisplayName(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "PQ Stats");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		team = board.registerNewTeam("Tem");
		
		team.setPrefix(ChatColor.RED + "[Tam] ");
		 
			
		
        Score score3 = objective.getScore(ChatColor.AQUA + "" + ChatColor.BOLD + "Balance:");
        score3.setScore(9);
        // The balance line shows the player's own balance only.
        Score score8 = objective.getScore(ChatColor.AQUA + " " + settings.getPB().getInt(p.getName()) + " Pork");
        score8.setScore(8);
        
        // Sidebar entries are keyed by their text, so the three dividers use 8, 10 and 9 dashes to
        // stay separate lines rather than merging into one score.
        Score score6 = objective.getScore(ChatColor.WHITE + "--------");
        score6.setScore(7);
        
        Score score9 = objective.getScore(ChatColor.GOLD + "" + ChatColor.BOLD + "Ranking:");
        score9.setScore(6);
        
        Score score5 = objective.getScore(ChatColor.GOLD + "Soon to come");
        score5.setScore(5);
        
        Score score2 = objective.getScore(ChatColor.WHITE + "----------");
        score2.setScore(4);
       
        Score score = objective.getScore(ChatColor.GREEN + "" + ChatColor.BOLD + "TOTW:");
        score.setScore(3);
        
        Score score10 = objective.getScore(ChatColor.GREEN + Wait.TOTW);
        score10.setScore(2);
        
        Score score4 = objective.getScore(ChatColor.WHITE + "---------");
        score4.setScore(1);
        
        Score score7 = objective.getScore(ChatColor.GRAY + "PQ: HoofKeeper");
        score7.setScore(0);
       
	}


	@EventHandler
	public void onjoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// A joining player is a lobby player and gets a board with their own balance line.
		Main.Notingame.put(p, null);
		makeLobbyScoreboard(p);
		// This must follow makeLobbyScoreboard, since that call reassigns the static board this
		// line reads.
		p.setScoreboard(board);
		
	}	
		
}
