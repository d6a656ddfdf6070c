/*
 * ItemStack subclass whose constructors build a menu item in one call. Each sets the material,
 * either from a Material or from a numeric id looked up through Material.getMaterial, then edits
 * the item meta and writes it back. A display name is always set; lore, when given, is copied into
 * a fresh list.
 */
package dojo.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreateItem extends ItemStack{

	public CreateItem(Material m, String name, String... lore) {
		this.setType(m);
		// getItemMeta returns a copy, so the name and lore only take effect through the
		// setItemMeta call that follows.
		ItemMeta me = this.getItemMeta();
		me.setDisplayName(name);
		List<String> l = new ArrayList<>();
		for (String s : lore) {
			l.add(s);
		}
		me.setLore(l);
		this.setItemMeta(me);
	}
	
	public CreateItem(Material m, String name, List<String> lore) {
		this.setType(m);
		ItemMeta me = this.getItemMeta();
		me.setDisplayName(name);
		List<String> l = new ArrayList<>();
		for (String s : lore) {
			l.add(s);
		}
		me.setLore(l);
		this.setItemMeta(me);
	}
	
	public CreateItem(Material m, String name) {
		this.setType(m);
		ItemMeta me = this.getItemMeta();
		me.setDisplayName(name);
		this.setItemMeta(me);
	}
	
	public CreateItem(Material m, int amount, String name) {
		this.setType(m);
		ItemMeta me = this.getItemMeta();
		me.setDisplayName(name);
		this.setItemMeta(me);
		this.setAmount(amount);
	}
	
	/**
	 * The numeric-id variants rely on the deprecated id lookup; the other constructors take a
	 * Material directly.
	 */
	public CreateItem(int id, String name, String... lore) {
		this.setType(Material.getMaterial(id));
		ItemMeta me = this.getItemMeta();
		me.setDisplayName(name);
		List<String> l = new ArrayList<>();
		for (String s : lore) {
			l.add(s);
		}
		me.setLore(l);
		this.setItemMeta(me);
	}
	
	public CreateItem(int id, String name, List<String> lore) {
		this.setType(Material.getMaterial(id));
		ItemMeta me = this.getItemMeta();
		me.setDisplayName(name);
		List<String> l = new ArrayList<>();
		for (String s : lore) {
			l.add(s);
		}
		me.setLore(l);
		this.setItemMeta(me);
	}
	
	public CreateItem(int id, int amount, String name, List<String> lore) {
		this.setType(Material.getMaterial(id));
		ItemMeta me = this.getItemMeta();
		me.setDisplayName(name);
		List<String> l = new ArrayList<>();
		for (String s : lore) {
			l.add(s);
		}
		me.setLore(l);
		this.setItemMeta(me);
		this.setAmount(amount);
	}
	
	
}
