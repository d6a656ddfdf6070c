package org.bukkit;

/**
 * Stand-in for the Bukkit API: the constants the plug-in names and those with the legacy ids 1 to 61
 * that ids.yml offers, each with its numeric id.
 */
public enum Material {

	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7), WATER(8),
	STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11), SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15),
	COAL_ORE(16), LOG(17), LEAVES(18), SPONGE(19), GLASS(20), LAPIS_ORE(21), LAPIS_BLOCK(22), DISPENSER(23),
	SANDSTONE(24), NOTE_BLOCK(25), BED_BLOCK(26), POWERED_RAIL(27), DETECTOR_RAIL(28), PISTON_STICKY_BASE(29),
	WEB(30), LONG_GRASS(31), DEAD_BUSH(32), PISTON_BASE(33), PISTON_EXTENSION(34), WOOL(35),
	PISTON_MOVING_PIECE(36), YELLOW_FLOWER(37), RED_ROSE(38), BROWN_MUSHROOM(39), RED_MUSHROOM(40),
	GOLD_BLOCK(41), IRON_BLOCK(42), DOUBLE_STEP(43), STEP(44), BRICK(45), TNT(46), BOOKSHELF(47),
	MOSSY_COBBLESTONE(48), OBSIDIAN(49), TORCH(50), FIRE(51), MOB_SPAWNER(52), WOOD_STAIRS(53), CHEST(54),
	REDSTONE_WIRE(55), DIAMOND_ORE(56), DIAMOND_BLOCK(57), WORKBENCH(58), CROPS(59), SOIL(60), FURNACE(61),
	ARROW(262), DIAMOND(264), FEATHER(288), IRON_BOOTS(309), PAPER(339);

	final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** The material with this legacy id, or null. */
	public static Material getMaterial(int id) {
		for (Material m : values())
			if (m.id == id)
				return m;
		return null;
	}

}
