package dojo.main;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.plugin.Plugin;

/**
 * A fall ability: a definition only, with no in-game effect here.
 */
public class Stomp extends DojoAbility {

	public Stomp(Plugin p) {
		super("Stomp", Arrays.asList("§7Landing hurts the", "§7players around you"), Rarity.RARE, Material.IRON_BOOTS, (short) 0, AbilityType.FALL, 12, p);
		addButton(13, "Radius", Arrays.asList("§7Blocks around you", "§7that the landing hurts"), 1, 6, 2, Material.IRON_BOOTS.getId(), 3);
	}

}
