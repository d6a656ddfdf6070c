package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

/**
 * Stand-in for the Bukkit API: a loaded plug-in.
 */
public interface Plugin {

	File getDataFolder();

	Logger getLogger();

}
