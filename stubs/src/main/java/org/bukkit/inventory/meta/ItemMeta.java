package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bukkit API: an item's display name and lore.
 */
public class ItemMeta {

	String displayName;
	List<String> lore;

	public ItemMeta copy() {
		ItemMeta m = new ItemMeta();
		m.displayName = displayName;
		m.setLore(lore);
		return m;
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/** A copy of the lore, or null when it has none. */
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

}
