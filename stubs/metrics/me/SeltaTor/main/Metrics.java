// Stand-in for the MCStats plugin-statistics client (Metrics) that plugins of that time copied
// into their own package. Its statistics server no longer exists, so this one sends nothing.
package me.SeltaTor.main;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

	private final Plugin plugin;

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public boolean start() {
		plugin.getLogger().info("Metrics stand-in: would report " + plugin.getDescription().getName()
				+ " v" + plugin.getDescription().getVersion() + "; no connection is opened.");
		return true;
	}
}
