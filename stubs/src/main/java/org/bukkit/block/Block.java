package org.bukkit.block;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API: a block, known here only by its material.
 */
public class Block {

	final Material type;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

}
