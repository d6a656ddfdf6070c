package dojo.main;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.plugin.Plugin;

/**
 * The click ability the comments name: a definition only, with no in-game effect here.
 */
public class Leap extends DojoAbility {

	public Leap(Plugin p) {
		super("Leap", Arrays.asList("§7Click the item to", "§7leap where you look"), Rarity.COMMON, Material.FEATHER, (short) 0, AbilityType.CLICK, 14, p);
		addButton(11, "Power", Arrays.asList("§7How far", "§7you leap"), 1, 3, 1, Material.FEATHER.getId(), 2);
		addButton(13, "Cooldown", Arrays.asList("§7Seconds before", "§7you can leap again"), 2, 20, 4, Material.TORCH.getId(), 10);
	}

}
