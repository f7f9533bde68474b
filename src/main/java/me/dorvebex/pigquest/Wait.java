/*
 * Counts the shared static pd down by one on each run, broadcasting some values. When pd is no
 * longer positive, it bumps time, moves TOTW to the next team, gives every online player a new
 * scoreboard, restarts the countdown through Main, empties InGame and sets arena to 0.
 */
package me.dorvebex.pigquest;

import com.dorvebex.pigquest.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Wait extends BukkitRunnable {

    public static String TOTW = "Red Team";
    Main plugin;

    public Wait(Main pl)
    {
        this.plugin = pl;
    }

    SettingsManager settings = SettingsManager.getInstance();

    public static int time = 0;
    public static int pd;

    @Override
    public void run() {


        // time grows only on runs that find pd at 0.
        if(pd == 0)
        {
            ++time;
        }

        // From pd 7 the broadcasts show 6, 3, 2, 1 and 0; any negative pd also passes the second
        // test.
        if(pd % 3 == 0 || pd < 3) {
            ChatUtils.broadcast(String.valueOf(pd) + " TOTW resetting..");
        }

        // The else branch runs whenever pd is 0 or below.
        if (pd >= 1) {

            pd--;

        } else if (pd <= 1) {

            // advance TOTW to the next team
            if ("Green Team".equals(TOTW)) {
                // TOTW cycles Green, Blue, Red, Yellow; any other value matches no branch and
                // stays unchanged.
                TOTW = "Blue Team";
            } else if ("Blue Team".equals(TOTW)) {
                TOTW = "Red Team";
            } else if ("Red Team".equals(TOTW)) {
                TOTW = "Yellow Team";
            } else if ("Yellow Team".equals(TOTW)){
                TOTW = "Green Team";
            }

            // Each online player's scoreboard is reset; the countdown restarts and the game is
            // cleared once per reset.
            for(Player player: Bukkit.getServer().getOnlinePlayers())
            {
                player.setScoreboard(Scoreboards.manager.getNewScoreboard());
            }

            // The running Main instance is looked up by class here.
            JavaPlugin.getPlugin(Main.class).startCountdown();

            Main.InGame.clear();
            Main.arena = 0;

        }
    }
}
