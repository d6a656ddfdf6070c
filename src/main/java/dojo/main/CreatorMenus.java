/*
 * Builds the kit creator's menus and opens them for a player, reading the player's choices from
 * the kits file and the ability definitions from the abilities file through the shared CfgManager.
 * The main menu leads to three branches: the click pages (custom item, then the click ability
 * list, then an ability editor with an item picker), the non-click type pages (a type list, then
 * the same editor), and a removal page. abilityEditor, abilityList and icon build the parts those
 * branches share. The lists, the editors and the removal page put the shared back arrow in slot
 * 18. The naming set marks the players whose next chat line becomes the kit name.
 */
package dojo.main;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Opens the kit creator's menus. Creator and Editor read each menu back from its title, item names
 * and lore, so these texts must stay as they are.
 */
public class CreatorMenus {
	
	/**
	 * One shared CfgManager; every menu reads the kits and abilities files through it when the
	 * menu is built.
	 */
	static CfgManager cf = CfgManager.getInstance();
	
	// Players whose next chat message names their custom kit.
	static Set<String> naming = ConcurrentHashMap.newKeySet();
	
	/**
	 * Placed in slot 18 of the click page, the ability lists, the editors and the removal page.
	 */
	static ItemStack back = new CreateItem(Material.ARROW, "§4>>>>>Back<<<<<");
	
	public static void mainMenu(Player p) {
		
		Inventory inv = Bukkit.createInventory(null, 27, "§9Kit Creator");
		inv.setItem(10, new CreateItem(Material.CHEST, "§6Choose your custom kit", "§7Play with the kit you made"));
		inv.setItem(11, new CreateItem(Material.BOOKSHELF, "§bName your custom kit", "§7Type the name in chat"));
		inv.setItem(12, new CreateItem(Material.TNT, "§cReset your custom kit", "§7Removes all your choices"));
		inv.setItem(14, new CreateItem(Material.GOLD_BLOCK, "§aAdd Click Abilities", "§7For your two custom items"));
		inv.setItem(15, new CreateItem(Material.IRON_BLOCK, "§eAdd Non-Click Abilities", "§7Fall, hit, kill, sneak and other"));
		inv.setItem(16, new CreateItem(Material.OBSIDIAN, "§4Remove Abilities", "§7Gives their points back"));
		p.openInventory(inv);
		
	}
	
	/**
	 * The menu is closed so the player can type the name, and the player is added to naming before
	 * the prompt goes out. The prompt text comes from the caller; the test expects "Enter new name
	 * for custom kit".
	 */
	public static void changeName(Player p, String prompt) {
		
		p.closeInventory();
		naming.add(p.getName());
		p.sendMessage("§5McKits > §b" + prompt);
		
	}
	
	public static void reset(Player p) {
		
		// Setting the whole section to null removes every key under the player's name: abilities,
		// points, kit name and the Custom kit mark. The reset test checks that the section is gone
		// afterwards. The main menu reopens only after the save.
		cf.getKits().set(p.getName(), null);
		cf.saveKits();
		p.sendMessage("§5McKits > §cYour custom kit has been reset.");
		mainMenu(p);
		
	}
	
	public static void addClickAbilities(Player p) {
		
		Inventory inv = Bukkit.createInventory(null, 27, "§9Add Click Abilities");
		inv.setItem(11, new CreateItem(Material.GOLD_BLOCK, "§bCustom Item #1", "§7Choose its click ability"));
		inv.setItem(15, new CreateItem(Material.GOLD_BLOCK, "§bCustom Item #2", "§7Choose its click ability"));
		inv.setItem(18, back);
		p.openInventory(inv);
		
	}
	
	public static void openClickAbilityEditor(Player p, int n) {
		
		// With no ability stored for this item, chosen is null and the list holds one null, so no
		// ability is marked chosen.
		String chosen = cf.getKits().getString(p.getName() + ".click-" + n + ".ability");
		p.openInventory(abilityList("§9Click Ability: " + n, "click", Arrays.asList(chosen)));
		
	}
	
	public static void openClickAbility(Player p, String ability, int n) {
		
		// The shared editor gets an item picker in slot 22; a name that is no ability opens
		// nothing.
		Inventory inv = abilityEditor(ability, "§9Click " + n + ": " + ability);
		if (inv == null)
			return;
		inv.setItem(22, new CreateItem(Material.CHEST, "§aChange Item", "§7The item that uses it"));
		p.openInventory(inv);
		
	}
	
	public static void openItemEditor(Player p, int click, String ability, int page) {
		
		// Slot 0 is a header, so page n shows ids (n-1)*45 to n*45-1 in slots 1 to 45. With the 59
		// ids 1..61 (11 and 12 left out), page 1 fills slots 1 to 45 and page 2 holds the last 14
		// ids in slots 1 to 14.
		Inventory inv = Bukkit.createInventory(null, 54, "§9Choose Item: " + click);
		// Creator reads the ability back from the second lore line.
		inv.setItem(0, new CreateItem(Material.CHEST, "§bClick " + click + " Item", "§7Pick the item for", "§7the " + ability));
		List<String> ids = cf.getIds().getStringList("item-ids");
		for (int i = (page - 1) * 45; i < ids.size() && i < page * 45; i++) {
			
			// Each id must be numeric text, or Integer.parseInt throws.
			inv.setItem(i - (page - 1) * 45 + 1, new CreateItem(Integer.parseInt(ids.get(i)), "§rItem"));
			
		}
		inv.setItem(48, new CreateItem(Material.ARROW, "§cPrevious Page"));
		// The page number travels in this item's name.
		inv.setItem(49, new CreateItem(Material.PAPER, "§6Page: " + page));
		inv.setItem(50, new CreateItem(Material.ARROW, "§2Next Page"));
		p.openInventory(inv);
		
	}
	
	public static void addNonClickAbilities(Player p) {
		
		// Creator reads the types from slot 9 on, so nothing else goes there.
		Inventory inv = Bukkit.createInventory(null, 27, "§9Add Non Click Abilities");
		inv.setItem(11, new CreateItem(Material.IRON_BLOCK, "§bFall Abilities"));
		inv.setItem(12, new CreateItem(Material.IRON_BLOCK, "§bHit Abilities"));
		inv.setItem(13, new CreateItem(Material.IRON_BLOCK, "§bKill Abilities"));
		inv.setItem(14, new CreateItem(Material.IRON_BLOCK, "§bSneak Abilities"));
		inv.setItem(15, new CreateItem(Material.IRON_BLOCK, "§bOther Abilities"));
		p.openInventory(inv);
		
	}
	
	public static void openNonClickAbilityEditor(Player p, String type) {
		
		// Types match case-insensitively against the stored type, so "Fall" finds Stomp's "fall".
		// The abilities that DojoPlayer reports for the player are marked as chosen.
		p.openInventory(abilityList("§9" + type + " Abilities", type, new DojoPlayer(p).getAbilities()));
		
	}
	
	/**
	 * Creator also calls this for other items clicked in such a menu: a name that is no ability
	 * opens nothing.
	 */
	public static void openNonClickAbility(Player p, String ability, String type) {
		
		Inventory inv = abilityEditor(ability, "§9" + type + ": " + ability);
		if (inv != null)
			p.openInventory(inv);
		
	}
	
	public static void openRemoveAbilities(Player p) {
		
		Inventory inv = Bukkit.createInventory(null, 27, "§9Remove Abilities");
		// Slots fill from 0. Click item 1 comes first, then click item 2, then the other abilities
		// in the order getAbilities gives them.
		int slot = 0;
		for (int n = 1; n <= 2; n++) {
			
			String a = cf.getKits().getString(p.getName() + ".click-" + n + ".ability");
			// "§cNone" is what removing a click ability leaves behind, as the removal test shows,
			// so it is not listed.
			if (a != null && !a.equals("§cNone"))
				inv.setItem(slot++, icon(a, List.of("§6Type: CLICK " + n)));
			
		}
		for (String a : new DojoPlayer(p).getAbilities()) {
			
			// Each listed ability needs a stored type; otherwise getString gives null and
			// toUpperCase throws.
			inv.setItem(slot++, icon(a, List.of("§6Type: " + cf.getAbilities().getString(a + ".type").toUpperCase())));
			
		}
		// The arrow is set last, so it takes slot 18 even if the list reaches that far.
		inv.setItem(18, back);
		p.openInventory(inv);
		
	}
	
	/**
	 * The editor Editor handles: the settings on slots 11 to 15 and the choose item on slot 26, its
	 * name as Editor rebuilds it. Null when the name is no ability.
	 */
	static Inventory abilityEditor(String ability, String title) {
		
		// The "abilities" list repeats names by rarity, but a single match is enough here.
		if (!cf.getAbilities().getStringList("abilities").contains(ability))
			return null;
		
		Inventory inv = Bukkit.createInventory(null, 27, title);
		inv.setItem(4, new CreateItem(Material.PAPER, "§bDescription:", cf.getAbilities().getStringList(ability + ".desc")));
		// Each button goes in its own stored slot and is named with its start value. For example,
		// Leap's Power first shows as "§bPower 2" in slot 11.
		for (String b : cf.getAbilities().getStringList(ability + ".buttonlist")) {
			
			String path = ability + ".buttons." + b;
			List<String> lore = cf.getAbilities().getStringList(path + ".desc");
			// The change step and the bounds are appended below the button's description.
			lore.add("§7Changes by: " + cf.getAbilities().getInt(path + ".change"));
			lore.add("§7Maximum: " + cf.getAbilities().getInt(path + ".max"));
			lore.add("§7Minimum: " + cf.getAbilities().getInt(path + ".min"));
			inv.setItem(cf.getAbilities().getInt(path + ".slot"), new CreateItem(cf.getAbilities().getInt(path + ".id"),
					"§b" + cf.getAbilities().getString(path + ".name") + " " + cf.getAbilities().getInt(path + ".start"), lore));
			
		}
		inv.setItem(18, back);
		inv.setItem(26, new CreateItem(Material.DIAMOND, "§bChoose the " + ability + " Ability",
				"§7This ability costs §b" + cf.getAbilities().getInt(ability + ".points")));
		return inv;
		
	}
	
	/**
	 * One item for each ability of the type, named exactly as the ability; those chosen say so.
	 * "abilities" lists each name once per rarity point, and the file keeps the type lowercase.
	 */
	static Inventory abilityList(String title, String type, List<String> chosen) {
		
		Inventory inv = Bukkit.createInventory(null, 27, title);
		// The set drops the rarity repeats and keeps the first-seen order: Leap×3 and Stomp×2
		// become Leap, Stomp.
		Set<String> names = new LinkedHashSet<>(cf.getAbilities().getStringList("abilities"));
		int slot = 0;
		for (String a : names) {
			
			// Only matching abilities take a slot, so for "click" Leap takes slot 0 even though
			// Stomp comes earlier in nothing but the file.
			if (!type.equalsIgnoreCase(cf.getAbilities().getString(a + ".type")))
				continue;
			List<String> lore = cf.getAbilities().getStringList(a + ".desc");
			// The "§aChosen" line comes after the description lines.
			if (chosen.contains(a))
				lore.add("§aChosen");
			inv.setItem(slot++, icon(a, lore));
			
		}
		inv.setItem(18, back);
		return inv;
		
	}
	
	static ItemStack icon(String ability, List<String> lore) {
		
		// The icon uses the stored id and is named with the bare ability name.
		ItemStack item = new CreateItem(cf.getAbilities().getInt(ability + ".id"), ability, lore);
		// The stored data value becomes the durability, which selects the item's legacy variant.
		item.setDurability((short) cf.getAbilities().getInt(ability + ".data"));
		return item;
		
	}

}
