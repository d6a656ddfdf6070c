/*
 * Base for abilities that register themselves in abilities.yml when constructed. The name is added
 * to the shared "abilities" list, and its description, item id, data value, type and point cost
 * are written under its own section. addButton then records tunable buttons for that ability and
 * returns the same object, so calls can be chained after construction.
 */
package dojo.main;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.plugin.Plugin;

public abstract class DojoAbility {
	
	CfgManager cf = CfgManager.getInstance();
	
	String ability;
	
	public DojoAbility(
			String abilityName,
			List<String> abilityDesc,
			Rarity rarity,
			Material material,
			short data,
			AbilityType type,
			int intCost,
			Plugin p
			) {
		
		List<String> list = cf.getAbilities().getStringList("abilities");
		// A new name is added rarity.toInt() times, e.g. 3 copies for a value of 3; a name already
		// listed is not added again, even if its rarity changed.
		if (!(list.contains(abilityName))) {
			for (int i = 0; i < rarity.toInt(); i++) {
				list.add(abilityName);
				cf.getAbilities().set("abilities", list);
				cf.saveAbilities();
			}
		}
		
		// These fields are rewritten on every construction.
		cf.getAbilities().set(abilityName+".desc", abilityDesc);
		cf.getAbilities().set(abilityName+".id", material.getId());
		cf.getAbilities().set(abilityName+".data", data);
		cf.getAbilities().set(abilityName+".type", type.toString());
		cf.getAbilities().set(abilityName+".points", intCost);
		
		cf.saveAbilities();
		
		ability = abilityName;
		
		System.out.println("Successfulyy loaded the "+abilityName+" §fability!");
			
	}
	
	public DojoAbility addButton(int buttonNumber, String name, List<String> description, int change, int max, int min, int id, int start) {
		
		List<String> blist = cf.getAbilities().getStringList(ability+".buttonlist");
		if (!blist.contains(buttonNumber+""))
			blist.add(buttonNumber+"");
		// Clearing the section first drops keys left by an earlier button with this number; the
		// number also becomes the button's slot.
		cf.getAbilities().set(ability+".buttons."+buttonNumber, null);
		cf.getAbilities().set(ability+".buttonlist", blist);
		cf.getAbilities().set(ability+".buttons."+buttonNumber+".name", name);
		cf.getAbilities().set(ability+".buttons."+buttonNumber+".desc", description);
		cf.getAbilities().set(ability+".buttons."+buttonNumber+".change", change);
		cf.getAbilities().set(ability+".buttons."+buttonNumber+".max", max);
		cf.getAbilities().set(ability+".buttons."+buttonNumber+".min", min);
		cf.getAbilities().set(ability+".buttons."+buttonNumber+".slot", buttonNumber);
		cf.getAbilities().set(ability+".buttons."+buttonNumber+".id", id);
		cf.getAbilities().set(ability+".buttons."+buttonNumber+".start", start);
		cf.saveAbilities();
		
		return this;
		
	}

}
