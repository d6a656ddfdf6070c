/*
 * Reads one player's kit and ability settings from the shared CfgManager configs, keying every
 * lookup by the player's name, so any two DojoPlayer objects for the same player see the same
 * data. The kits config holds the chosen kit and its abilities list, and the abilities config
 * holds six per-trigger lists that getAllAbilities joins. isUsingAbility calls isUsingCustomKit
 * before it checks the kits list.
 */
package dojo.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class DojoPlayer {
	
	CfgManager cf = CfgManager.getInstance();
	Player p;
	
	public DojoPlayer(Player player) {
		
		p = player;
		
	}
	
	/**
	 * Reads the kits config, not the abilities config that getAllAbilities uses.
	 */
	public List<String> getAbilities() {
		
		return cf.getKits().getStringList(p.getName() + ".abilities");
		
	}
	
	/**
	 * Joins the six lists in the fixed order click, fall, hit, kill, sneak, other, keeping
	 * duplicates; a missing list adds nothing, since getStringList yields an empty list for an
	 * absent path.
	 */
	public List<String> getAllAbilities() {
		 List<String> clickAbilities = cf.getAbilities().getStringList(p.getName() + ".clickabilities");
		 List<String> fallAbilities = cf.getAbilities().getStringList(p.getName() + ".fallabilities");
		 List<String> hitAbilities = cf.getAbilities().getStringList(p.getName() + ".hitabilities");
		 List<String> killAbilities = cf.getAbilities().getStringList(p.getName() + ".killabilities");
		 List<String> sneak = cf.getAbilities().getStringList(p.getName() + ".sneakabilities");
		 List<String> otherAbilities = cf.getAbilities().getStringList(p.getName() + ".otherabilities");
		 List<String> all = new ArrayList<>();
		 for (int i = 0; i < clickAbilities.size(); i++) {
			 
			 all.add(clickAbilities.get(i));
			 
		 }
		 for (int i = 0; i < fallAbilities.size(); i++) {
			 
			 all.add(fallAbilities.get(i));
			 
		 }
		 for (int i = 0; i < hitAbilities.size(); i++) {
			 
			 all.add(hitAbilities.get(i));
			 
		 }
		 for (int i = 0; i < killAbilities.size(); i++) {
			 
			 all.add(killAbilities.get(i));
			 
		 }
		 for (int i = 0; i < sneak.size(); i++) {
			 
			 all.add(sneak.get(i));
			 
		 }
		 for (int i = 0; i < otherAbilities.size(); i++) {
			 
			 all.add(otherAbilities.get(i));
			 
		 }
		return all;
		 
		
	}
	
	/**
	 * Only a player on the Custom kit can count as using an ability, even when the abilities list
	 * names it.
	 */
	public boolean isUsingAbility(String ability) {
		
		if (isUsingCustomKit()) {
			
			if (cf.getKits().getStringList(p.getName() + ".abilities").contains(ability)) {
				
				return true;
				
			}
			
		}
		
		return false;
	}
	
	public boolean isUsingCustomKit() {
		
		// A missing kit entry means no custom kit, and returning here keeps equalsIgnoreCase below
		// from running on null; "custom" in any letter case matches.
		if (cf.getKits().getString(p.getName() + ".kit") == null) {
			
			return false;
			
		}
		
		else {
			
			if (cf.getKits().getString(p.getName() + ".kit").equalsIgnoreCase("Custom")) {
				
				return true;
				
			}
			
		}
		
		return false;
		
	}

}
