/*
 * Listens for the kit creator's player events and turns them into CreatorMenus calls and kits.yml
 * edits. Right-clicking a workbench opens the main menu; the next chat line of a player in the
 * naming set becomes the kit name; every inventory click is dispatched by comparing the clicked
 * item's display name and the open inventory's title against fixed strings. Kit data lives under
 * the player's name: click-N.id and click-N.ability, an abilities list, a pointlist of "Name:
 * cost" entries and a points total, each change followed by saveKits. The click checks are
 * independent ifs, so one click can match more than one branch.
 */
package dojo.main;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Creator implements Listener {
	
	CfgManager cf = CfgManager.getInstance();
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onWorkbenchClick(PlayerInteractEvent e) {
		// Only right-clicks on a workbench are taken over; cancelling stops the normal crafting
		// screen from opening.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.WORKBENCH) {
			e.setCancelled(true);
			CreatorMenus.mainMenu(e.getPlayer());
		}
	}
	
	@EventHandler
	public void onNameChat(AsyncPlayerChatEvent e) {
		// After "Name your custom kit" the player's next message is the name, not chat.
		if (CreatorMenus.naming.remove(e.getPlayer().getName())) {
			e.setCancelled(true);
			cf.getKits().set(e.getPlayer().getName() + ".name", e.getMessage());
			cf.saveKits();
			e.getPlayer().sendMessage("§5McKits > §aYour custom kit is now named §b" + e.getMessage());
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerClickInv(InventoryClickEvent e) {
		
		Player p = (Player)e.getWhoClicked();
		// Clicks in any inventory not held by the clicker, such as these menus, are cancelled so
		// items cannot be taken out, but handling still continues below.
		if (e.getInventory().getHolder() != p)
			e.setCancelled(true);
		
		//Empty slots and unnamed items are not menu buttons
		if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())
			return;
		
		// Chooses the kit by running /customkit as the player after the menu is closed.
		if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Choose your custom kit")) {
			//Close Inventory
			p.closeInventory();
			//Open Custom Kit Selector
			p.chat("/customkit");
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bName your custom kit")) {
			CreatorMenus.changeName(p, "Enter new name for custom kit");
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§cReset your custom kit")) {
			CreatorMenus.reset(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§aAdd Click Abilities")) {
			CreatorMenus.addClickAbilities(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§eAdd Non-Click Abilities")) {
			CreatorMenus.addNonClickAbilities(p);
		}
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§bCustom Item #")) {
			// The number after "Custom Item #" is the click slot, e.g. "§bCustom Item #2" opens
			// editor 2.
			CreatorMenus.openClickAbilityEditor(p, Integer.parseInt(e.getCurrentItem().getItemMeta().getDisplayName().replaceAll("§bCustom Item #", "")));
		}
		
		if (e.getInventory().getName().equals("§9Add Non Click Abilities")) {
			// The first row (slots 0 to 8) is skipped; the category buttons after it give the type
			// once colour and " Abilities" are removed, e.g. "§bFall Abilities" becomes "Fall".
			if (e.getSlot() < 9) 
				return;
			String type = e.getCurrentItem().getItemMeta().getDisplayName()
					.replaceAll("§b", "").replaceAll(" Abilities", "");
			CreatorMenus.openNonClickAbilityEditor(p, type);
		}
		
		// Clicking an ability inside a category list such as "§9Fall Abilities" opens it with type
		// "Fall"; the Back button, the kit chooser and blank filler items are excluded.
		if (!e.getInventory().getName().contains("§9Click Ability") && (e.getInventory().getName().contains("§9Fall") || e.getInventory().getName().contains("§9Hit") ||
				e.getInventory().getName().contains("§9Kill") || e.getInventory().getName().contains("§9Sneak") || e.getInventory().getName().contains("§9Other"))
				&& !e.getCurrentItem().getItemMeta().getDisplayName().equals("§4>>>>>Back<<<<<")
				&& !e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Choose your custom kit")
				&& !e.getCurrentItem().getItemMeta().getDisplayName().equals(" ")) {
			String ability = e.getCurrentItem().getItemMeta().getDisplayName();
			String type = e.getInventory().getName().replaceAll("§9", "").replaceAll(" Abilities", "");
			CreatorMenus.openNonClickAbility(p, ability, type);
		}
		
		if (e.getInventory().getName().startsWith("§9Click Ability")
				&& !e.getCurrentItem().getItemMeta().getDisplayName().equals("§4>>>>>Back<<<<<")
				&& !e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Choose your custom kit")
				&& !e.getCurrentItem().getItemMeta().getDisplayName().equals(" ")) {
			String ability = e.getCurrentItem().getItemMeta().getDisplayName();
			// The click slot comes from the title, e.g. "§9Click Ability: 1" gives 1.
			int number = Integer.parseInt(e.getInventory().getName().replaceAll("§9Click Ability: ", ""));
			CreatorMenus.openClickAbility(p, ability, number);
		}
		
		if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§aChange Item")) {
			// A title of the form "§9Click N: Ability" yields slot N from the part before the
			// colon and the ability from the part after it; the item picker opens at page 1.
			String[] parts = e.getInventory().getName().split(":");
			int click = Integer.parseInt(parts[0].trim().replaceAll("§9Click ", ""));
			CreatorMenus.openItemEditor(p, click, parts[1].trim(), 1);
		}
		
		if (e.getInventory().getName().startsWith("§9Choose Item")) {
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§rItem")) {
				// The picked item's numeric id becomes this click slot's item. The slot number
				// follows the colon in the title, and the ability name is read from the second
				// lore line of the item in slot 0 with its "§7the " prefix stripped.
				int id = e.getCurrentItem().getTypeId();
				
				int click = Integer.parseInt(e.getInventory().getName().split(":")[1].trim());
				
				cf.getKits().set(p.getName()+".click-"+click+".id", id);
				cf.saveKits();
				String ability = e.getInventory().getItem(0).getItemMeta().getLore().get(1).replaceAll("§7the ", "");
				
				CreatorMenus.openClickAbility(p, ability, click);
				
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§cPrevious Page")) {
				// The current page is read from the item in slot 49, labelled "§6Page: N".
				int page = Integer.parseInt(e.getInventory().getItem(49).getItemMeta().getDisplayName().replaceAll("§6Page: ", ""));
				if  (page == 1){
					p.sendMessage("§5McKits > §cThere are no more pages.");
					return;
				}
				
				
				int click = Integer.parseInt(e.getInventory().getName().split(":")[1].trim());
				String ability = e.getInventory().getItem(0).getItemMeta().getLore().get(1).replaceAll("§7the ", "");
				
				CreatorMenus.openItemEditor(p, click, ability.replaceAll(" Ability", ""), page-1);
				
			}
			
			if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§2Next Page")) {
				
				int page = Integer.parseInt(e.getInventory().getItem(49).getItemMeta().getDisplayName().replaceAll("§6Page: ", ""));
				// Page count is ids divided by 45, rounded up: with 59 ids, 59/45 + 1 = 2 and 59 %
				// 45 is 14, so 2 pages; with 90 ids, 3 is reduced to 2.
				int pages = (cf.getIds().getStringList("item-ids").size()/45)+1;
				if ((cf.getIds().getStringList("item-ids").size() % 45) == 0) pages--;
				if (page == pages) {
					p.sendMessage("§5McKits > §cThere are no more pages.");
					return;
				}
				
				
				int click = Integer.parseInt(e.getInventory().getName().split(":")[1].trim());
				String ability = e.getInventory().getItem(0).getItemMeta().getLore().get(1).replaceAll("§7the ", "");
				
				CreatorMenus.openItemEditor(p, click, ability.replaceAll(" Ability", ""), page+1);
				
			}
			
		}
		
		if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Remove Abilities")) {
			CreatorMenus.openRemoveAbilities(p);
		}
		if (e.getInventory().getName().equals("§9Remove Abilities")
				&& !e.getCurrentItem().getItemMeta().getDisplayName().equals("§4>>>>>Back<<<<<")
				&& !e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Choose your custom kit")
				&& !e.getCurrentItem().getItemMeta().getDisplayName().equals(" ")) {
			
			// Click abilities carry "§6Type: CLICK n" as their first lore line; n picks which slot
			// is reset to "§cNone".
			if (e.getCurrentItem().getItemMeta().getLore().get(0).startsWith("§6Type: CLICK")) {
				int click = Integer.parseInt(e.getCurrentItem().getItemMeta().getLore().get(0).replaceAll("§6Type: CLICK ", ""));
							
				cf.getKits().set(p.getName()+".click-"+click+".ability", "§cNone");
				String entry = null;
				// Pointlist entries read "Name: cost" and are matched by the name and ":". Only the
				// first match is removed, so duplicates are refunded one at a time.
				for (String s: cf.getKits().getStringList(p.getName()+".pointlist")) {
					if (s.startsWith(e.getCurrentItem().getItemMeta().getDisplayName() + ":")) {
						entry = s;
						List<String> l = cf.getKits().getStringList(p.getName()+".pointlist");
						l.remove(s);
						cf.getKits().set(p.getName()+".pointlist", l);
						break;
					}
				}
				String[] parts = entry.split(":");
				// The refund is the cost after the colon: with 12 points and the entry "Leap: 5",
				// the total becomes 7.
				cf.getKits().set(p.getName()+".points", cf.getKits().getInt(p.getName()+".points")-Integer.parseInt(parts[1].trim()));
				
				cf.saveKits();
				CreatorMenus.openRemoveAbilities(p);
				
			} else {
			
				String entry = null;
				for (String s: cf.getKits().getStringList(p.getName()+".pointlist")) {
					if (s.startsWith(e.getCurrentItem().getItemMeta().getDisplayName() + ":")) {
						entry = s;
						List<String> l = cf.getKits().getStringList(p.getName()+".pointlist");
						l.remove(s);
						cf.getKits().set(p.getName()+".pointlist", l);
						break;
					}
				}
				String[] parts = entry.split(":");
				cf.getKits().set(p.getName()+".points", cf.getKits().getInt(p.getName()+".points")-Integer.parseInt(parts[1].trim()));
				
				// Non-click abilities are also dropped from the abilities list, one occurrence per
				// click.
				List<String> list = cf.getKits().getStringList(p.getName()+".abilities");
				list.remove(e.getCurrentItem().getItemMeta().getDisplayName());
				cf.getKits().set(p.getName()+".abilities", list);
				cf.saveKits();
				
				
				CreatorMenus.openRemoveAbilities(p);
			}
		}
		
		// Back returns to the parent of the current screen, chosen by title: the remove and
		// add-click screens go to the main menu, category lists to the non-click categories, a
		// single non-click ability to its category, a click ability to the click list, and a Click
		// 1 or Click 2 screen to that slot's editor.
		if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§4>>>>>Back<<<<<")) {
			
			//Back to the main menu
			if (e.getInventory().getName().equals("§9Remove Abilities") || e.getInventory().getName().equals("§9Add Click Abilities"))
				CreatorMenus.mainMenu(p);
			
			//Add Non Click Abilities
			if (e.getInventory().getName().equals("§9Fall Abilities") || e.getInventory().getName().equals("§9Hit Abilities") ||
					e.getInventory().getName().equals("§9Kill Abilities") || e.getInventory().getName().equals("§9Sneak Abilities") || 
					e.getInventory().getName().equals("§9Other Abilities")) 
				CreatorMenus.addNonClickAbilities(p);
			
			if (e.getInventory().getName().startsWith("§9Fall:") ||
					e.getInventory().getName().startsWith("§9Hit:") ||
					e.getInventory().getName().startsWith("§9Kill:") ||
							e.getInventory().getName().startsWith("§9Sneak:") ||
									e.getInventory().getName().startsWith("§9Other:")) {
				// A title such as "§9Hit: Ability" gives the type "Hit".
				String[] parts = e.getInventory().getName().split(":");
				String type = parts[0].trim().replaceAll("§9", "");
				
				CreatorMenus.openNonClickAbilityEditor(p, type);
			}
			
			//Add Click Abilities
			if (e.getInventory().getName().startsWith("§9Click Ability:")) {
				CreatorMenus.addClickAbilities(p);
			}
			
			if (e.getInventory().getName().startsWith("§9Click 1"))
				CreatorMenus.openClickAbilityEditor(p, 1);
			
			if (e.getInventory().getName().startsWith("§9Click 2"))
				CreatorMenus.openClickAbilityEditor(p, 2);
			
		}
			
	}

}
