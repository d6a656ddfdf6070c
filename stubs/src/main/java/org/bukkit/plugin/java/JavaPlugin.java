package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit API: the base of a plug-in's main class, which the stand-in server
 * creates, names and gives its data folder.
 */
public abstract class JavaPlugin implements Plugin {

	String name;
	File dataFolder;

	/** Called once by the stand-in server before onEnable. */
	public final void init(String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Runs a command that plugin.yml declares; false when it was not handled. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

}
