/*
 * Rewards player kills. When a player dies with a killer recorded, the killer gets the configured
 * Pork-Per-Kill, plus 3 if they are in ClickLIstener.PORK, and the kill counters in the data file
 * are updated.
 */
package me.dorvebex.pigquest;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class PvP implements Listener {
SettingsManager settings = SettingsManager.getInstance();
	@EventHandler
	public void onDeath(EntityDeathEvent e) {
		if (e.getEntity() instanceof Player) {
			Player victim = (Player) e.getEntity();
			// Deaths with no killing player change nothing.
			if (victim.getKiller() != null) {
				Player p = victim.getKiller();
				// The More Per Kill upgrade adds 3.
				int pork = settings.getConfig().getInt("Pork-Per-Kill") + (ClickLIstener.PORK.containsKey(p) ? 3 : 0);
				p.sendMessage(ChatColor.LIGHT_PURPLE + "[Pig Quest] " + ChatColor.GREEN + "You have received " + pork);
				// A missing balance counts as 0 before the Pork is added.
				settings.getPB().set(p.getName(), settings.getPB().getInt(p.getName(), 0)  + pork);
				settings.savePB();
				victim.sendMessage(ChatColor.LIGHT_PURPLE + "You were killed by " + ChatColor.BLUE + p.getDisplayName());
				// The killer gains one and the victim loses one, so the stored count is kills
				// minus deaths and can go below zero: with both at 0, one kill leaves 1 and -1.
				settings.getData().set(p.getName() + "Kills", settings.getData().getInt(p.getName() + "Kills", 0) + 1);
				settings.getData().set(victim.getName() + "Kills", settings.getData().getInt(victim.getName() + "Kills", 0) - 1);	
				settings.saveData();
			}
		}
	}
}
