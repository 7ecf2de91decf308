// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
		// Runs the task at once, unlike Bukkit, which runs it on a later tick.
		task.run();
	}
}
