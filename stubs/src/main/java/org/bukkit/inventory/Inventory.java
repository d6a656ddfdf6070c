package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API: a chest inventory with a title and numbered slots.
 */
public class Inventory {

	final InventoryHolder holder;
	final String title;
	final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

}
