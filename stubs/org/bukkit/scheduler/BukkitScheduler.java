// Stand-in for the Bukkit API (stubs/): repeating tasks that run as the server's ticks advance (20 a second);
// a task that throws is reported and keeps its schedule.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(JavaPlugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final Server server;
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, currentTick + delay, period));
		return tasks.size();
	}

	public void cancelTasks(JavaPlugin plugin) {
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.plugin == plugin) {
				tasks.remove(task);
			}
		}
	}

	/** Runs the server for that many ticks. */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (task.next <= currentTick && tasks.contains(task)) {
					task.next = currentTick + task.period;
					try {
						task.runnable.run();
					} catch (Throwable thrown) {
						server.report(thrown);
					}
				}
			}
		}
	}
}
