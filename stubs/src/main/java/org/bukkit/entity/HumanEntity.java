package org.bukkit.entity;

/**
 * Stand-in for the Bukkit API: the clicker of an inventory, a Player here.
 */
public interface HumanEntity {
}
