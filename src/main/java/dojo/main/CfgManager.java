/*
 * Holds one shared instance that owns seven YAML files in the plugin's data folder, each paired
 * with a File and a loaded FileConfiguration. setup must run first: it creates any missing file,
 * loads all seven and seeds the item-ids default, and until then every getter returns null. Other
 * classes read and change the returned configurations in memory, then call the matching save
 * method to write that file back. Save failures are logged, not thrown.
 */
package dojo.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class CfgManager {
	
	/**
	 * Eagerly built singleton; every caller of getInstance gets this same instance and its
	 * configurations.
	 */
	static CfgManager cfg = new CfgManager();
	
	public static CfgManager getInstance() {return cfg;}
	
	public void setup(Plugin p) {
		kitfile = new File(p.getDataFolder(), "kits.yml");
		// A missing file is created empty before loading; if creation fails, only a log line is
		// written and setup carries on to the next file.
		if (!kitfile.exists()) {
			
				try {
					kitfile.createNewFile();
				} catch (IOException e) {
					p.getLogger().severe("§cCould not create the kits.yml!");
				}
			
		}
		kit = YamlConfiguration.loadConfiguration(kitfile);
		
		idfile = new File(p.getDataFolder(), "ids.yml");
		if (!idfile.exists()) {
			
				try {
					idfile.createNewFile();
				} catch (IOException e) {
					p.getLogger().severe("§cCould not create the ids.yml!");
				}
			
		}
		id = YamlConfiguration.loadConfiguration(idfile);
		
		afile = new File(p.getDataFolder(), "abilties.yml");
		if (!afile.exists()) {
			
				try {
					afile.createNewFile();
				} catch (IOException e) {
					p.getLogger().severe("§cCould not create the abilties.yml!");
				}
			
		}
		abilities = YamlConfiguration.loadConfiguration(afile);
		
		tfile = new File(p.getDataFolder(), "tournament.yml");
		if (!tfile.exists()) {
			
				try {
					tfile.createNewFile();
				} catch (IOException e) {
					p.getLogger().severe("§cCould not create the tournament.yml!");
				}
			
		}
		tourn = YamlConfiguration.loadConfiguration(tfile);
		
		mfile = new File(p.getDataFolder(), "market.yml");
		if (!mfile.exists()) {
			
				try {
					mfile.createNewFile();
				} catch (IOException e) {
					p.getLogger().severe("§cCould not create the market.yml!");
				}
			
		}
		market = YamlConfiguration.loadConfiguration(mfile);
		
		sfile = new File(p.getDataFolder(), "stats.yml");
		if (!sfile.exists()) {
			
				try {
					sfile.createNewFile();
				} catch (IOException e) {
					p.getLogger().severe("§cCould not create the stats.yml!");
				}
			
		}
		stats = YamlConfiguration.loadConfiguration(sfile);
		
		wfile = new File(p.getDataFolder(), "warps.yml");
		if (!wfile.exists()) {
			
				try {
					wfile.createNewFile();
				} catch (IOException e) {
					p.getLogger().severe("§cCould not create the warps.yml!");
				}
			
		}
		warps = YamlConfiguration.loadConfiguration(wfile);
		
		List<String> list = new ArrayList<>();
		// Builds the strings "1" through "61", stored at indices 0 to 60.
		for (int i = 1; i < 62; i++) {
			list.add(i+"");
		}
		// remove(int) drops by index, not by value: index 11 holds "12", then index 10 holds "11",
		// leaving 59 strings. Removing the higher index first keeps index 10 pointing at "11".
		list.remove(11);
		list.remove(10);
		
		// As a default, this list is what getStringList("item-ids") returns when ids.yml has no
		// such key; the creator menus page these ids 45 at a time.
		getIds().addDefault("item-ids", list);
	
		
		
		saveIds();
		
	}
  
	File kitfile;
	FileConfiguration kit;
	public FileConfiguration getKits() {
		return kit;
		
	}
	/**
	 * Writes the in-memory kits config to kits.yml; edits made through getKits are not on disk
	 * until this runs. The other save methods do the same for their own file.
	 */
	public void saveKits() {
		try {
			kit.save(kitfile);
		} catch (IOException e) {
			Bukkit.getLogger().severe("§cCould not save the kits.yml!");
		}
	}
	
	File idfile;
	FileConfiguration id;
	public FileConfiguration getIds() {
		return id;
		
	}
	public void saveIds() {
		try {
			id.save(idfile);
		} catch (IOException e) {
			Bukkit.getLogger().severe("§cCould not save the ids.yml!");
		}
	}
	
	File afile;
	FileConfiguration abilities;
	public FileConfiguration getAbilities() {
		return abilities;
		
	}
	public void saveAbilities() {
		try {
			abilities.save(afile);
		} catch (IOException e) {
			Bukkit.getLogger().severe("§cCould not save the abilities.yml!");
		}
	}
	
	File tfile;
	FileConfiguration tourn;
	public FileConfiguration getTournament() {
		return tourn;
		
	}
	public void saveTournament() {
		try {
			tourn.save(tfile);
		} catch (IOException e) {
			Bukkit.getLogger().severe("§cCould not save the tournament.yml!");
		}
	}
	
	File mfile;
	FileConfiguration market;
	public FileConfiguration getMarket() {
		return market;
		
	}
	public void saveMarket() {
		try {
			market.save(mfile);
		} catch (IOException e) {
			Bukkit.getLogger().severe("§cCould not save the market.yml!");
		}
	}
	
	File sfile;
	FileConfiguration stats;
	public FileConfiguration getStats() {
		return stats;
		
	}
	public void saveStats() {
		try {
			stats.save(sfile);
		} catch (IOException e) {
			Bukkit.getLogger().severe("§cCould not save the stats.yml!");
		}
	}
	
	File wfile;
	FileConfiguration warps;
	public FileConfiguration getWarps() {
		return warps;
		
	}
	public void saveWarps() {
		try {
			warps.save(wfile);
		} catch (IOException e) {
			Bukkit.getLogger().severe("§cCould not save the warps.yml!");
		}
	}

}
