package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, not a real one: it loads one plug-in by its plugin.yml, gives it
 * the data folder plugins/NAME/ below its own folder, and lets players act one line at a time:
 * join NAME, interact MATERIAL [left], click SLOT [right], chat TEXT, stop. After each line it
 * prints the messages the acting player was sent and the inventory they have open.
 */
public class Server {

	final File root;
	final PluginManager manager = new PluginManager();
	final Map<String, Player> players = new LinkedHashMap<>();
	Player current;
	JavaPlugin plugin;
	Map<?, ?> commands = Map.of();

	public Server(File root) {
		this.root = root;
		Bukkit.setPluginManager(manager);
		current = join("Steve");
	}

	/** Loads and enables the plug-in in a jar or a folder of classes that holds plugin.yml. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<?, ?> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		if (yml.get("commands") instanceof Map<?, ?> declared)
			commands = declared;
		String name = (String) yml.get("name");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(root, "plugins/" + name));
		plugin.onEnable();
	}

	Player join(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, this));
	}

	/** A chat line from a player: a leading / runs a command that plugin.yml declares. */
	public void chat(Player player, String text) {
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" ");
			if (commands.containsKey(words[0].toLowerCase()))
				plugin.onCommand(player, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
			else
				player.sendMessage("Unknown command: /" + words[0]);
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		manager.callEvent(event);
		if (!event.isCancelled())
			for (Player p : players.values())
				p.sendMessage("<" + player.getName() + "> " + text);
	}

	/** Carries out one player action and gives what it prints. */
	public String run(String line) {
		StringBuilder out = new StringBuilder();
		String[] words = line.trim().split(" ");
		String rest = line.trim().substring(words[0].length()).trim();
		Event event = null;
		try {
			switch (words[0]) {
			case "join" -> current = join(rest);
			case "chat" -> current.chat(rest);
			case "interact" -> event = new PlayerInteractEvent(current,
					words.length > 2 && words[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
					new Block(Material.valueOf(words[1])));
			case "click" -> {
				if (current.getOpenInventory() == null)
					throw new IllegalStateException("no inventory is open");
				event = new InventoryClickEvent(current, current.getOpenInventory(), Integer.parseInt(words[1]),
						words.length > 2 && words[2].equals("right") ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL);
			}
			default -> throw new IllegalArgumentException("use join NAME, interact MATERIAL [left], click SLOT [right], chat TEXT or stop");
			}
			if (event != null) {
				manager.callEvent(event);
				if (event.isCancelled())
					out.append("[cancelled]\n");
			}
		} catch (RuntimeException e) {
			out.append("Cannot do that: ").append(e).append('\n');
		}
		for (String m : current.messages)
			out.append("[to ").append(current.getName()).append("] ").append(m).append('\n');
		current.messages.clear();
		Inventory inv = current.getOpenInventory();
		if (inv != null) {
			out.append("[open: ").append(inv.getName()).append("]\n");
			for (int i = 0; i < inv.getSize(); i++) {
				ItemStack item = inv.getItem(i);
				ItemMeta meta = item == null ? null : item.getItemMeta();
				if (meta == null)
					continue;
				out.append(String.format("%4d: %s", i, meta.hasDisplayName() ? meta.getDisplayName() : item.getType()));
				List<String> lore = meta.getLore();
				if (lore != null && !lore.isEmpty())
					out.append("  (").append(String.join(" / ", lore)).append(')');
				out.append('\n');
			}
		}
		return out.toString();
	}

	/** Starts the server in the current folder with the plug-in jar named first. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load(new File(args[0]));
		System.out.println("Plug-in enabled; acting as Steve.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
			if (!line.isBlank())
				System.out.print(server.run(line));
		server.plugin.onDisable();
	}

}
