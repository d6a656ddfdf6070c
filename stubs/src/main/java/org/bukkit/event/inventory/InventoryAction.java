package org.bukkit.event.inventory;

/**
 * Stand-in for the Bukkit API: a left click picks up all, a right click half.
 */
public enum InventoryAction {

	PICKUP_ALL, PICKUP_HALF

}
