// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Time moves only when the server is ticked: 20 ticks a second. */
public class BukkitScheduler {
	private static class Task {
		final int id;
		final Runnable runnable;
		final long period;
		long next;

		Task(int id, Runnable runnable, long next, long period) {
			this.id = id;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;
	private int lastId;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(++lastId, runnable, now + Math.max(1, delay), Math.max(1, period));
		if (runnable instanceof BukkitRunnable) {
			((BukkitRunnable) runnable).taskId = task.id;
		}
		tasks.add(task);
		return task.id;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	/** One tick: runs each task that is due. */
	public void tick() {
		now++;
		for (Task task : new ArrayList<>(tasks)) {
			if (tasks.contains(task) && task.next <= now) {
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					Bukkit.getServer().report("Task " + task.id + " failed", e);
				}
			}
		}
	}
}
