/*
 * Handles clicks in the ability editor menus, which it recognises by a chooser item in slot 26
 * whose name starts with "§bChoose". Clicking the chooser buys the ability: its cost, read from
 * the chooser's lore, is checked against a 25-point budget kept in the player's pointlist. The
 * ability is then bound to a click number or added to the abilities list, the setting items in
 * slots 11 to 15 are stored, and the editor is reopened through CreatorMenus. Clicking a setting
 * item instead steps the number at the end of its name within the bounds in its lore and moves the
 * chooser's cost by one. All values travel through item names, lore and the inventory title.
 */
package dojo.main;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Editor implements Listener {
	
	CfgManager cf = CfgManager.getInstance();
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		
		// The cast assumes the clicker is a player; any other entity makes it throw before the try
		// block.
		Player p = (Player) e.getWhoClicked();
		
		// Any exception inside, such as a null item or meta, a missing lore line or a name with no
		// trailing number, ends the handler silently, so a malformed menu just ignores the click.
		try{
			
			// Inventories whose slot 26 is empty or named otherwise fail here or throw, and are
			// left alone.
			if (e.getInventory().getItem(26).getItemMeta().getDisplayName().startsWith("§bChoose")) {
				
				if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§4>>>>>Back<<<<<")) {
					return;
				}
				if (e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§bChoose")) {
					
					// The chooser name reads "§bChoose the <ability> Ability". The cost is the
					// text after the lore prefix; for example, lore "§7This ability costs §b7"
					// gives 7.
					String ability = e.getCurrentItem().getItemMeta().getDisplayName().replaceAll("§bChoose the ", "");
					// The name ends in " Ability", as the chooser is built; the kit keeps the bare name.
					ability = ability.replaceAll(" Ability$", "");
					int points = Integer.parseInt(e.getCurrentItem().getItemMeta().getLore().get(0).replaceAll("§7This ability costs §b", ""));
					int currpoints = 0;
					int oldpoints = 0;
					// currpoints sums every "name:points" entry the player already holds,
					// including the one for this ability if it exists.
					for (String s : cf.getKits().getStringList(p.getName() + ".pointlist")) {
						
						String[] parts = s.split(":");
						currpoints = currpoints + Integer.parseInt(parts[1]);
						
					}
					
					int newpoints = 0;
					// A second read of the same list, so the edits below do not disturb the loop
					// above; it is only written back once the budget checks pass.
					List<String> plist = cf.getKits().getStringList(p.getName() + ".pointlist");
					
					boolean isIn = false;
					String oldEntry = null;
					
					for (String s : plist) {
						
						// The first entry for this ability's name, up to its ":", is the one
						// replaced.
						if (s.startsWith(ability + ":")) {
							
							isIn = true;
							oldEntry = s;
							break;
						}
						
					}
					// Only the first matching entry is removed and its cost becomes oldpoints; an
					// ability seen for the first time keeps oldpoints at 0.
					if (isIn) {
						plist.remove(oldEntry);
					}
					
					if (oldEntry != null) {
						
						String[] parts = oldEntry.split(":");
						oldpoints = Integer.parseInt(parts[1]);
						
					}
					
					// The new entry goes at the end, so the loop below reads the new cost back as
					// newpoints, and newpoints equals points.
					plist.add(ability + ":" + points);
					for (String s : plist) {
						
						String[] parts = s.split(":");
						if (parts[0].equals(ability)) {
							
							
							newpoints = Integer.parseInt(parts[1].trim());
							
						}
						
					}
					
					// Both limits are checked before anything is written, so a rejected purchase
					// leaves the stored data unchanged. For example, pointlist Jump:10, Dash:8
					// gives currpoints 18. Buying Jump at 12 gives 18 - 10 + 12 = 20 and is
					// accepted, while Jump at 18 gives 26 and is refused.
					if (newpoints > 25) {
						
						p.sendMessage("§cYou do not have enough points for this ability!");
						return;
						
					}
					
					if ((currpoints - oldpoints) + newpoints > 25) {
						
						p.sendMessage("§cYou do not have enough points for this ability!");
						return;
						
					}
					
					// With no points spent yet, oldpoints is also 0, so both branches store the
					// same total.
					if (currpoints <= 0) {
						
						cf.getKits().set(p.getName() + ".points", newpoints);
						
					}
					else {
						
						
						cf.getKits().set(p.getName() + ".points", ((currpoints - oldpoints) + newpoints));
						
					}
					
					cf.getKits().set(p.getName() + ".pointlist", plist);
					cf.saveKits();
					
					// Click menus carry the click number as the trailing digits before the first
					// ":" of the title. For example, a title starting "§9Click 2:" yields 2 and
					// sets the key click-2.ability. Any other menu adds the ability once to the
					// abilities list.
					if (e.getInventory().getName().startsWith("§9Click")) {
						
						String invname = e.getInventory().getName();
						
						String[] parts = invname.split(":");
						String prefix = parts[0].trim();
						
						StringBuilder sb = new StringBuilder();
						for (int i = prefix.length() - 1; i >= 0; i--) {
						  char c = prefix.charAt(i);
						  if (!Character.isDigit(c)) {
						    break;
						  } else {
						    sb.insert(0, c);
						  }
						}
						int click = Integer.parseInt(sb.toString());
						
						cf.getKits().set(p.getName() + ".click-" + click + ".ability", ability);
						
					}
					else {
						
						List<String> alist = cf.getKits().getStringList(p.getName() + ".abilities");
						
						if (!alist.contains(ability)) {
							
							alist.add(ability);
							
						}
						
						cf.getKits().set(p.getName() + ".abilities", alist);
						
					}
					
					cf.saveKits();
					
					// Slots 11 to 15 each hold one setting whose name ends in its value. The name
					// minus that number, spaces, §b and §c, lowercased, is the key. For example,
					// "§bJump Height 3" stores "jumpheight:3" in the list at <player>.<ability>,
					// replacing the first entry that starts with that key. An empty slot is
					// skipped.
					if (e.getInventory().getItem(11) != null) {
						
						String name = e.getInventory().getItem(11).getItemMeta().getDisplayName();
						StringBuilder sb = new StringBuilder();
						for (int i = name.length() - 1; i >= 0; i--) {
						  char c = name.charAt(i);
						  if (!Character.isDigit(c)) {
						    break;
						  } else {
						    sb.insert(0, c);
						  }
						}
						String end = sb.toString();
						// Only the trailing digits are cut; digits elsewhere in the name stay.
						String newname = name.substring(0, name.length() - end.length()).replaceAll(" ", "").replaceAll("§b", "").replaceAll("§c", "").toLowerCase();
						
						List<String> list = cf.getKits().getStringList(p.getName() + "." + ability);
						
						boolean isSet = false;
						String oldSetting = null;
						
						for (String s : list) {
							
							if (s.startsWith(newname)) {
								
								isSet = true;
								oldSetting = s;
								break;
								
							}
							
						}
						
						if (isSet) {
							
							list.remove(oldSetting);
							
						}
						list.add(newname + ":" + Integer.parseInt(end));
						cf.getKits().set(p.getName() + "." + ability, list);
						cf.saveKits();
						
					}
					// Slots 12 to 15 repeat the slot 11 steps on their own item, each saving on
					// its own.
					if (e.getInventory().getItem(12) != null) {
						String name = e.getInventory().getItem(12).getItemMeta().getDisplayName();
						StringBuilder sb = new StringBuilder();
						for (int i = name.length() - 1; i >= 0; i--) {
						  char c = name.charAt(i);
						  if (!Character.isDigit(c)) {
						    break;
						  } else {
						    sb.insert(0, c);
						  }
						}
						String end = sb.toString();
						String newname = name.substring(0, name.length() - end.length()).replaceAll(" ", "").replaceAll("§b", "").replaceAll("§c", "").toLowerCase();
						
						List<String> list = cf.getKits().getStringList(p.getName() + "." + ability);
						
						boolean isSet = false;
						String oldSetting = null;
						
						for (String s : list) {
							
							if (s.startsWith(newname)) {
								
								isSet = true;
								oldSetting = s;
								break;
								
							}
							
						}
						
						if (isSet) {
							
							list.remove(oldSetting);
							
						}
						list.add(newname + ":" + Integer.parseInt(end));
						cf.getKits().set(p.getName() + "." + ability, list);
						cf.saveKits();
						
					}
					if (e.getInventory().getItem(13) != null) {
						
						String name = e.getInventory().getItem(13).getItemMeta().getDisplayName();
						StringBuilder sb = new StringBuilder();
						for (int i = name.length() - 1; i >= 0; i--) {
						  char c = name.charAt(i);
						  if (!Character.isDigit(c)) {
						    break;
						  } else {
						    sb.insert(0, c);
						  }
						}
						String end = sb.toString();
						String newname = name.substring(0, name.length() - end.length()).replaceAll(" ", "").replaceAll("§b", "").replaceAll("§c", "").toLowerCase();
						
						List<String> list = cf.getKits().getStringList(p.getName() + "." + ability);
						
						boolean isSet = false;
						String oldSetting = null;
						
						for (String s : list) {
							
							if (s.startsWith(newname)) {
								
								isSet = true;
								oldSetting = s;
								break;
								
							}
							
						}
						
						if (isSet) {
							
							list.remove(oldSetting);
							
						}
						list.add(newname + ":" + Integer.parseInt(end));
						cf.getKits().set(p.getName() + "." + ability, list);
						cf.saveKits();
						
					}
					if (e.getInventory().getItem(14) != null) {
						
						String name = e.getInventory().getItem(14).getItemMeta().getDisplayName();
						StringBuilder sb = new StringBuilder();
						for (int i = name.length() - 1; i >= 0; i--) {
						  char c = name.charAt(i);
						  if (!Character.isDigit(c)) {
						    break;
						  } else {
						    sb.insert(0, c);
						  }
						}
						String end = sb.toString();
						String newname = name.substring(0, name.length() - end.length()).replaceAll(" ", "").replaceAll("§b", "").replaceAll("§c", "").toLowerCase();
						
						List<String> list = cf.getKits().getStringList(p.getName() + "." + ability);
						
						boolean isSet = false;
						String oldSetting = null;
						
						for (String s : list) {
							
							if (s.startsWith(newname)) {
								
								isSet = true;
								oldSetting = s;
								break;
								
							}
							
						}
						
						if (isSet) {
							
							list.remove(oldSetting);
							
						}
						list.add(newname + ":" + Integer.parseInt(end));
						cf.getKits().set(p.getName() + "." + ability, list);
						cf.saveKits();
						
					}
					if (e.getInventory().getItem(15) != null) {
						
						String name = e.getInventory().getItem(15).getItemMeta().getDisplayName();
						StringBuilder sb = new StringBuilder();
						for (int i = name.length() - 1; i >= 0; i--) {
						  char c = name.charAt(i);
						  if (!Character.isDigit(c)) {
						    break;
						  } else {
						    sb.insert(0, c);
						  }
						}
						String end = sb.toString();
						String newname = name.substring(0, name.length() - end.length()).replaceAll(" ", "").replaceAll("§b", "").replaceAll("§c", "").toLowerCase();
						
						List<String> list = cf.getKits().getStringList(p.getName() + "." + ability);
						
						boolean isSet = false;
						String oldSetting = null;
						
						for (String s : list) {
							
							if (s.startsWith(newname)) {
								
								isSet = true;
								oldSetting = s;
								break;
								
							}
							
						}
						
						if (isSet) {
							
							list.remove(oldSetting);
							
						}
						list.add(newname + ":" + Integer.parseInt(end));
						cf.getKits().set(p.getName() + "." + ability, list);
						cf.saveKits();
						
					}
					
					// Reopens the same kind of editor once the settings are saved. For other menus
					// the type is the title part before ":" with "§9" removed; for click menus it
					// is the click number parsed as above.
					String invname = e.getInventory().getName();
					
					if (!invname.startsWith("§9Click")) {
					
						String[] parts = invname.split(":");
						String type = parts[0].trim().replaceAll("§9", "");
						
						CreatorMenus.openNonClickAbilityEditor(p, type);
						
					}
					
					if (invname.startsWith("§9Click")) {
						
						String[] parts = invname.split(":");
						String prefix = parts[0].trim();
						
						StringBuilder sb = new StringBuilder();
						for (int i = prefix.length() - 1; i >= 0; i--) {
						  char c = prefix.charAt(i);
						  if (!Character.isDigit(c)) {
						    break;
						  } else {
						    sb.insert(0, c);
						  }
						}
						int click = Integer.parseInt(sb.toString());
						
						CreatorMenus.openClickAbilityEditor(p, click);	
						
					}
					
					return;
				
				}
				
				// The Change Item and Description items carry no number lore, so they are passed
				// over before any parsing.
				if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§aChange Item")) {
					return;
				}
				if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§bDescription:")) {
					return;
				}
				
				int slot = e.getSlot();
				String name = e.getCurrentItem().getItemMeta().getDisplayName();
				List<String> lore = e.getCurrentItem().getItemMeta().getLore();
				int change = Integer.parseInt(lore.get(2).replaceAll("§7Changes by: ", ""));
				int max = Integer.parseInt(lore.get(3).replaceAll("§7Maximum: ", ""));
				int min = Integer.parseInt(lore.get(4).replaceAll("§7Minimum: ", ""));
				
				StringBuilder sb = new StringBuilder();
				for (int i = name.length() - 1; i >= 0; i--) {
				  char c = name.charAt(i);
				  if (!Character.isDigit(c)) {
				    break;
				  } else {
				    sb.insert(0, c);
				  }
				}
				String end = sb.toString();
				
				int curr = Integer.parseInt(end);
				
				// PICKUP_ALL moves the value by +change and PICKUP_HALF by -change, and a step
				// that would leave min to max does nothing. For example, with change 2, max 10 and
				// current 9, PICKUP_ALL would give 11 and is refused, while PICKUP_HALF gives 7.
				if (e.getAction() == InventoryAction.PICKUP_ALL) {
					
					if (change < 0) {
						
						// With a negative step, adding it lowers the value, so only the minimum is
						// checked.
						if ((curr + change) < min) {
							
							return;
							
						}
						else {
							
							// The item is rebuilt with the original name prefix, color codes and
							// spaces kept, plus the new value and the old lore, then put back in
							// the clicked slot.
							ItemStack newItem = new ItemStack(e.getCurrentItem().getType());
							ItemMeta newMeta = newItem.getItemMeta();
							newMeta.setDisplayName(name.substring(0, name.length() - end.length()) + (curr + change));
							newMeta.setLore(e.getCurrentItem().getItemMeta().getLore());
							newItem.setItemMeta(newMeta);
							e.getInventory().setItem(slot, newItem);
							
							// Each accepted PICKUP_ALL step raises the chooser cost by one,
							// whichever way the value moved. The chooser is rebuilt with the
							// ability name from the title after ":", so the title must contain a
							// ":".
							int points = Integer.parseInt(e.getInventory().getItem(26).getItemMeta().getLore().get(0).replaceAll("§7This ability costs §b", ""));
							
							ItemStack diamond = new ItemStack(Material.DIAMOND);
							ItemMeta diamondMeta = diamond.getItemMeta();
							String[] parts = e.getInventory().getName().split(":");
							diamondMeta.setDisplayName("§bChoose the " + parts[1].trim() + " Ability");
							diamondMeta.setLore(Arrays.asList("§7This ability costs §b" + (points + 1)));
							diamond.setItemMeta(diamondMeta);
							e.getInventory().setItem(26, diamond);
							
						}
						
					}
					
					if (change > 0) {
						
						// With a positive step, adding it raises the value, so only the maximum is
						// checked.
						if ((curr + change) > max) {
							
							return;
							
						}
						else {
							
							ItemStack newItem = new ItemStack(e.getCurrentItem().getType());
							ItemMeta newMeta = newItem.getItemMeta();
							newMeta.setDisplayName(name.substring(0, name.length() - end.length()) + (curr + change));
							newMeta.setLore(e.getCurrentItem().getItemMeta().getLore());
							newItem.setItemMeta(newMeta);
							e.getInventory().setItem(slot, newItem);
							
							int points = Integer.parseInt(e.getInventory().getItem(26).getItemMeta().getLore().get(0).replaceAll("§7This ability costs §b", ""));
							
							ItemStack diamond = new ItemStack(Material.DIAMOND);
							ItemMeta diamondMeta = diamond.getItemMeta();
							String[] parts = e.getInventory().getName().split(":");
							diamondMeta.setDisplayName("§bChoose the " + parts[1].trim() + " Ability");
							diamondMeta.setLore(Arrays.asList("§7This ability costs §b" + (points + 1)));
							diamond.setItemMeta(diamondMeta);
							e.getInventory().setItem(26, diamond);
							
						}
						
					}
					
				}
				
				// Each accepted PICKUP_HALF step lowers the chooser cost by one. Here the chooser
				// is rebuilt before the setting item, the reverse of the PICKUP_ALL order.
				if (e.getAction() == InventoryAction.PICKUP_HALF) {
					
					if (change < 0) {
						
						// Subtracting a negative step raises the value, so only the maximum is
						// checked.
						if ((curr - change) > max) {
							
							return;
							
						}
						else {
							
							int points = Integer.parseInt(e.getInventory().getItem(26).getItemMeta().getLore().get(0).replaceAll("§7This ability costs §b", ""));
							
							ItemStack diamond = new ItemStack(Material.DIAMOND);
							ItemMeta diamondMeta = diamond.getItemMeta();
							String[] parts = e.getInventory().getName().split(":");
							diamondMeta.setDisplayName("§bChoose the " + parts[1].trim() + " Ability");
							diamondMeta.setLore(Arrays.asList("§7This ability costs §b" + (points - 1)));
							diamond.setItemMeta(diamondMeta);
							e.getInventory().setItem(26, diamond);
							
							ItemStack newItem = new ItemStack(e.getCurrentItem().getType());
							ItemMeta newMeta = newItem.getItemMeta();
							newMeta.setDisplayName(name.substring(0, name.length() - end.length()) + (curr - change));
							newMeta.setLore(e.getCurrentItem().getItemMeta().getLore());
							newItem.setItemMeta(newMeta);
							e.getInventory().setItem(slot, newItem);
							
						}
						
					}
					
					if (change > 0) {
						
						// Subtracting a positive step lowers the value, so only the minimum is
						// checked.
						if ((curr - change) < min) {
							
							return;
							
						}
						else {
							
							int points = Integer.parseInt(e.getInventory().getItem(26).getItemMeta().getLore().get(0).replaceAll("§7This ability costs §b", ""));
							
							ItemStack diamond = new ItemStack(Material.DIAMOND);
							ItemMeta diamondMeta = diamond.getItemMeta();
							String[] parts = e.getInventory().getName().split(":");
							diamondMeta.setDisplayName("§bChoose the " + parts[1].trim() + " Ability");
							diamondMeta.setLore(Arrays.asList("§7This ability costs §b" + (points - 1)));
							diamond.setItemMeta(diamondMeta);
							e.getInventory().setItem(26, diamond);
							
							ItemStack newItem = new ItemStack(e.getCurrentItem().getType());
							ItemMeta newMeta = newItem.getItemMeta();
							newMeta.setDisplayName(name.substring(0, name.length() - end.length()) + (curr - change));
							newMeta.setLore(e.getCurrentItem().getItemMeta().getLore());
							newItem.setItemMeta(newMeta);
							e.getInventory().setItem(slot, newItem);
							return;
						}
						
					}
					
				}
				
				// Clicks with any other action, or with a step of 0, change nothing.
				return;
				
			}
			
			return;
			
		}
		catch (Exception ex) {return;}
		
	}

}
