package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API: the static access to the running stand-in server.
 */
public final class Bukkit {

	static PluginManager pluginManager;

	/** Called by the stand-in server when it starts. */
	public static void setPluginManager(PluginManager manager) {
		pluginManager = manager;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title);
	}

}
