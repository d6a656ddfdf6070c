package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command that plugin.yml declares.
 */
public class Command {

	final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
