/*
 * Builds the shared sidebar that shows the four team scores from Scores and the seconds left in
 * the game. makeScoreboard puts a new board into the static field on each call, so callers must
 * read board only after calling it. Scores calls it once for each in-game player and then assigns
 * the result.
 */
package me.dorvebex.pigquest;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Scoreboards implements Listener {
	static ScoreboardManager manager = Bukkit.getScoreboardManager();
	public static Scoreboard board = manager.getNewScoreboard();

	static Team team = board.registerNewTeam("teamname");

	public static void makeScoreboard() {
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective objective = board.registerNewObjective("Test", "Test2");
		objective.setDisplayName("" + ChatColor.LIGHT_PURPLE
				+ ChatColor.BOLD + "Team Scores");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);

		// The name Team can be registered again on each call because the board was just created;
		// registering a name that already exists on a board throws.
		team = board.registerNewTeam("Team");
		team.setPrefix(ChatColor.RED + "[Team] ");

		Score score = objective.getScore(ChatColor.RED + "Red Team");
		score.setScore(Scores.RedScore);
		
		Score score2 = objective.getScore(ChatColor.WHITE
				+ "" + ChatColor.BOLD + "Time Left:");
		// Seconds left are Game-Time minutes times 60 minus GameTimer.Total: with 5 minutes and
		// 120 elapsed, the line shows 180.
		score2.setScore((JavaPlugin.getPlugin(Main.class).getConfig()
				.getInt("Game-Time") * 60)
				- GameTimer.Total);
		Score score3 = objective.getScore(ChatColor.RED
				+ "----------");
		score3.setScore(10);
		Score score4 = objective.getScore(ChatColor.AQUA
				+ "Blue Team");
		score4.setScore(Scores.BlueScore);
		Score score5 = objective.getScore(ChatColor.GREEN
				+ "Green Team");
		score5.setScore(Scores.GreenScore);
		
		Score score6 = objective.getScore(ChatColor.GOLD
				+ "Yellow Team");
		score6.setScore(Scores.YellowScore);
	}
}
