package org.bukkit.event;

/**
 * Stand-in for the Bukkit API: a class whose @EventHandler methods the server calls.
 */
public interface Listener {
}
