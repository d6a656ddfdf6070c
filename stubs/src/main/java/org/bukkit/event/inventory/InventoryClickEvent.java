package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API: a player clicks a slot of the inventory they have open.
 */
public class InventoryClickEvent extends Event {

	final Player who;
	final Inventory inventory;
	final int slot;
	final InventoryAction action;
	final ItemStack current;

	public InventoryClickEvent(Player who, Inventory inventory, int slot, InventoryAction action) {
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
		this.action = action;
		// Reads the slot's item once, when the event is made; Bukkit's getCurrentItem reads the
		// view's clicked slot when called.
		this.current = inventory.getItem(slot);
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getSlot() {
		return slot;
	}

	public InventoryAction getAction() {
		return action;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

}
