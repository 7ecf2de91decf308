/*
 * Registers a BlockListener and a PlayerListener, the latter given this plugin, when the server
 * enables it.
 */
package net.privelio.malfact.iWarpPad;

import org.bukkit.plugin.java.JavaPlugin;

public class iWarpPad extends JavaPlugin {
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new BlockListener(), this);
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
	}
}
