package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

import standin.Server;

/**
 * Stand-in for the Bukkit API: a player on the stand-in server, keeping the messages sent to them
 * and the inventory they have open.
 */
public class Player implements HumanEntity, CommandSender, InventoryHolder {

	final String name;
	final Server server;
	/** Read by the stand-in server, which prints and clears them. */
	public final List<String> messages = new ArrayList<>();
	Inventory open;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void closeInventory() {
		open = null;
	}

	/** The inventory the player has open, or null; read by the stand-in server. */
	public Inventory getOpenInventory() {
		return open;
	}

	/** Says the text as if typed: a leading / runs a command. */
	public void chat(String text) {
		server.chat(this, text);
	}

}
