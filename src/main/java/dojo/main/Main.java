/*
 * Enables the plug-in and answers the customkit command. Enabling makes the data folder, sets up
 * the configuration files, creates the two abilities and registers the Creator and Editor
 * listeners. The customkit command marks the sender's kit as Custom in kits.yml.
 */
package dojo.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	CfgManager cf = CfgManager.getInstance();
	
	@Override
	public void onEnable() {
		// CfgManager's setup does not make the data folder.
		getDataFolder().mkdirs();
		cf.setup(this);
		
		new Leap(this);
		new Stomp(this);
		
		Bukkit.getPluginManager().registerEvents(new Creator(), this);
		Bukkit.getPluginManager().registerEvents(new Editor(), this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Chooses the custom kit, which DojoPlayer.isUsingCustomKit reads.
		if (cmd.getName().equalsIgnoreCase("customkit") && sender instanceof Player) {
			cf.getKits().set(sender.getName() + ".kit", "Custom");
			cf.saveKits();
			sender.sendMessage("§5McKits > §aYou are now using your custom kit!");
			return true;
		}
		// Any other command, and customkit sent by something other than a player, returns false.
		return false;
	}

}
