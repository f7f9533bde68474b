// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public abstract class BukkitRunnable implements Runnable {
	int taskId;

	/** Stops the task that runs this. */
	public void cancel() {
		Bukkit.getServer().getScheduler().cancelTask(taskId);
	}
}
