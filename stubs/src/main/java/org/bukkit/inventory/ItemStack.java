package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the Bukkit API: an item of a material; any type but AIR has item meta, handed out
 * and taken in as copies.
 */
public class ItemStack {

	Material type = Material.AIR;
	int amount = 1;
	short durability;
	ItemMeta meta;

	protected ItemStack() {
	}

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		if (type == Material.AIR)
			return null;
		return meta == null ? new ItemMeta() : meta.copy();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.copy();
		return true;
	}

}
