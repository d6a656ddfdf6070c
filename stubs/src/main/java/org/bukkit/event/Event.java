package org.bukkit.event;

/**
 * Stand-in for the Bukkit API: an event; every event here can be cancelled.
 */
public abstract class Event {

	boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

}
