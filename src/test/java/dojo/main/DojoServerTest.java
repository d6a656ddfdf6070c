/*
 * Drives the whole plug-in through text lines on a test server. Each test starts a fresh server in
 * its own temporary folder and loads the compiled classes. It then feeds lines such as "interact
 * WORKBENCH" or "click 11 right" and checks what they print and what the YAML files under
 * plugins/Dojo hold. LEAP_EDITOR and STOMP_EDITOR reach an ability editor from the crafting table.
 * The lines act for Steve until a "join" line switches to another player.
 */
package dojo.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/**
 * Runs the plug-in from its plugin.yml on the stand-in server, as a player types the actions.
 */
class DojoServerTest {

	// Main menu, Add Click Abilities, Custom Item #1, Leap.
	static final String[] LEAP_EDITOR = {"interact WORKBENCH", "click 14", "click 11", "click 0"};
	// Main menu, Add Non-Click Abilities, Fall Abilities, Stomp.
	static final String[] STOMP_EDITOR = {"interact WORKBENCH", "click 15", "click 11", "click 0"};

	/**
	 * JUnit gives each test a new folder, so files saved in one test do not reach the next.
	 */
	@TempDir
	File dir;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir);
		// Loads the plug-in from the build output, so the classes must be compiled first; the
		// data-file checks rely on enabling having happened here.
		server.load(new File("target/classes"));
	}

	/** Runs the lines and gives what the last one printed. */
	String run(String... lines) {
		// Only the last line's output is kept; with no lines the result is empty.
		String out = "";
		for (String line : lines)
			out = server.run(line);
		return out;
	}

	FileConfiguration file(String name) {
		// Reads the file from disk each time, so it sees only what the plug-in has saved.
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/Dojo/" + name));
	}

	DojoPlayer steve() {
		return new DojoPlayer(new Player("Steve", server));
	}

	@Test
	void enablingCreatesTheDataFilesAndItemIds() {
		for (String name : List.of("kits.yml", "ids.yml", "abilties.yml", "tournament.yml", "market.yml", "stats.yml", "warps.yml"))
			assertTrue(new File(dir, "plugins/Dojo/" + name).isFile(), name);
		// The expected ids are the 59 strings from 1 to 61 without 11 and 12, in order.
		List<String> ids = new ArrayList<>();
		for (int i = 1; i <= 61; i++)
			if (i != 11 && i != 12)
				ids.add(i + "");
		assertEquals(ids, CfgManager.getInstance().getIds().getStringList("item-ids"));
	}

	@Test
	void onlyARightClickOnACraftingTableOpensTheMainMenu() {
		assertEquals("", run("interact STONE"));
		// A left click on the table prints nothing, not even a cancel.
		assertEquals("", run("interact WORKBENCH left"));
		String out = run("interact WORKBENCH");
		// The event is cancelled before the menu opens. The output shows each button as "slot:
		// name  (lore)".
		assertTrue(out.startsWith("[cancelled]\n[open: §9Kit Creator]"), out);
		for (String button : List.of("§6Choose your custom kit", "§bName your custom kit", "§cReset your custom kit",
				"§aAdd Click Abilities", "§eAdd Non-Click Abilities", "§4Remove Abilities"))
			assertTrue(out.contains(": " + button + "  ("), button);
	}

	@Test
	void enablingWritesBothAbilities() {
		FileConfiguration a = file("abilties.yml");
		// Leap is COMMON and Stomp RARE, so Leap is listed three times and Stomp twice.
		assertEquals(List.of("Leap", "Leap", "Leap", "Stomp", "Stomp"), a.getStringList("abilities"));
		assertEquals("click", a.getString("Leap.type"));
		// 288 is FEATHER's legacy id.
		assertEquals(288, a.getInt("Leap.id"));
		assertEquals(14, a.getInt("Leap.points"));
		assertEquals(List.of("11", "13"), a.getStringList("Leap.buttonlist"));
		assertEquals("Power", a.getString("Leap.buttons.11.name"));
		assertEquals(3, a.getInt("Leap.buttons.11.max"));
		assertEquals("fall", a.getString("Stomp.type"));
		assertEquals(2, a.getStringList("Stomp.desc").size());
		// Checked as text, so this passes whether the data value is stored as a number or as a
		// string.
		assertEquals("0", a.getString("Stomp.data"));
	}

	@Test
	void aClickAbilityIsTunedWithinItsBoundsAndChosen() {
		String out = run(LEAP_EDITOR);
		// Power starts at 2 with a cost of 14; one step up gives 3 and a cost of 15.
		assertTrue(out.contains("[open: §9Click 1: Leap]") && out.contains("  11: §bPower 2  (") && out.contains("§7This ability costs §b14"), out);
		out = run("click 11");
		assertTrue(out.contains("§bPower 3") && out.contains("costs §b15"), out);
		// Past the maximum, then past the minimum, nothing changes.
		assertTrue(run("click 11").contains("§bPower 3"));
		// Two right clicks lower Power from 3 to 1, and the cost falls to 13.
		run("click 11 right");
		out = run("click 11 right");
		assertTrue(out.contains("§bPower 1") && out.contains("costs §b13"), out);
		assertTrue(run("click 11 right").contains("§bPower 1"));

		// Choosing stores the ability, 13 points and the entry "Leap:13". It also stores the
		// settings with lowercase keys, where cooldown is still at its start of 10. The click list
		// then reopens with Leap marked as chosen.
		out = run("click 26");
		FileConfiguration kits = file("kits.yml");
		assertEquals("Leap", kits.getString("Steve.click-1.ability"));
		assertEquals(13, kits.getInt("Steve.points"));
		assertEquals(List.of("Leap:13"), kits.getStringList("Steve.pointlist"));
		assertEquals(List.of("power:1", "cooldown:10"), kits.getStringList("Steve.Leap"));
		assertTrue(out.contains("[open: §9Click Ability: 1]") && out.contains("0: Leap  (§7Click the item to / §7leap where you look / §aChosen)"), out);
	}

	@Test
	void anAbilityWhoseNameStartsAnothersKeepsTheOthersCost() {
		// A rare click ability costing 5, whose name begins with "Leap"; no plug-in is passed.
		new DojoAbility("Leaping", List.of("§7Leaps further"), Rarity.RARE, Material.ARROW, (short) 0, AbilityType.CLICK, 5, null) {};
		// Custom Item #2, then slot 1 of the click list, which is Leaping since Leap takes slot 0,
		// then choose.
		run("interact WORKBENCH", "click 14", "click 15", "click 1", "click 26");
		run(LEAP_EDITOR);
		run("click 26");
		FileConfiguration kits = file("kits.yml");
		assertEquals(List.of("Leaping:5", "Leap:14"), kits.getStringList("Steve.pointlist"));
		assertEquals(19, kits.getInt("Steve.points"));
	}

	@Test
	void theClickItemIsPickedFromThePagedIds() {
		run(LEAP_EDITOR);
		String out = run("click 22");
		assertTrue(out.contains("[open: §9Choose Item: 1]") && out.contains("0: §bClick 1 Item  (§7Pick the item for / §7the Leap)")
				&& out.contains("45: §rItem") && out.contains("49: §6Page: 1"), out);
		// Page 2 holds only 14 ids, in slots 1 to 14.
		out = run("click 50");
		assertTrue(out.contains("14: §rItem") && !out.contains("15: §rItem") && out.contains("§6Page: 2"), out);
		// At the last page, Next only cancels the click and sends a message; Previous on page 1
		// does the same.
		assertTrue(run("click 50").startsWith("[cancelled]\n[to Steve] §5McKits > §cThere are no more pages.\n"));
		assertTrue(run("click 48").contains("§6Page: 1"));
		assertTrue(run("click 48").contains("§cThere are no more pages."));

		out = run("click 13");
		// Slot 13 holds the 13th id, 15, since 11 and 12 are not offered.
		assertEquals(15, file("kits.yml").getInt("Steve.click-1.id"));
		assertTrue(out.contains("[open: §9Click 1: Leap]"), out);
	}

	@Test
	void aNonClickAbilityIsChosenWithinTheBudget() {
		run(STOMP_EDITOR);
		// One step up on Radius gives 4 and raises the cost from Stomp's 12 to 13.
		String out = run("click 13");
		assertTrue(out.contains("[open: §9Fall: Stomp]") && out.contains("§bRadius 4") && out.contains("costs §b13"), out);
		// The fall list reopens with Stomp marked as chosen.
		out = run("click 26");
		assertTrue(out.contains("[open: §9Fall Abilities]") && out.contains("0: Stomp  (§7Landing hurts the / §7players around you / §aChosen)"), out);
		assertEquals(List.of("Stomp"), file("kits.yml").getStringList("Steve.abilities"));

		// 13 spent and Leap costs 14: past 25, so nothing changes.
		run(LEAP_EDITOR);
		out = run("click 26");
		// A refused choice sends a message, leaves the editor open and stores nothing.
		assertTrue(out.contains("[to Steve] §cYou do not have enough points for this ability!") && out.contains("[open: §9Click 1: Leap]"), out);
		FileConfiguration kits = file("kits.yml");
		assertEquals(13, kits.getInt("Steve.points"));
		assertEquals(List.of("Stomp:13"), kits.getStringList("Steve.pointlist"));
		assertNull(kits.getString("Steve.click-1.ability"));
	}

	/** Leap at 13 points and Stomp at 12, 25 in all. */
	void chooseBoth() {
		run(LEAP_EDITOR);
		run("click 11 right", "click 26");
		run(STOMP_EDITOR);
		run("click 26");
		assertEquals(25, file("kits.yml").getInt("Steve.points"));
	}

	@Test
	void removingAbilitiesGivesTheirPointsBack() {
		chooseBoth();
		// Slot 16 of the main menu opens the removal page.
		String out = run("interact WORKBENCH", "click 16");
		assertTrue(out.contains("0: Leap  (§6Type: CLICK 1)") && out.contains("1: Stomp  (§6Type: FALL)"), out);
		// Removing Leap leaves "§cNone" for the click item, returns its 13 points (25 down to 12),
		// and moves Stomp up to slot 0.
		out = run("click 0");
		assertTrue(out.contains("0: Stomp  (§6Type: FALL)") && !out.contains("Leap"), out);
		FileConfiguration kits = file("kits.yml");
		assertEquals("§cNone", kits.getString("Steve.click-1.ability"));
		assertEquals(12, kits.getInt("Steve.points"));
		// Removing Stomp empties the points, the pointlist and the abilities list.
		run("click 0");
		kits = file("kits.yml");
		assertEquals(0, kits.getInt("Steve.points"));
		assertEquals(List.of(), kits.getStringList("Steve.pointlist"));
		assertEquals(List.of(), kits.getStringList("Steve.abilities"));
	}

	@Test
	void backLeadsWhereCreatorSendsIt() {
		// Back goes one step at a time: editor, then list, then add page, then main menu.
		run(LEAP_EDITOR);
		assertTrue(run("click 18").contains("[open: §9Click Ability: 1]"));
		assertTrue(run("click 18").contains("[open: §9Add Click Abilities]"));
		assertTrue(run("click 18").contains("[open: §9Kit Creator]"));
		run(STOMP_EDITOR);
		assertTrue(run("click 18").contains("[open: §9Fall Abilities]"));
		assertTrue(run("click 18").contains("[open: §9Add Non Click Abilities]"));
		assertTrue(run("interact WORKBENCH", "click 16", "click 18").contains("[open: §9Kit Creator]"));
	}

	@Test
	void theChooseButtonSelectsTheCustomKit() {
		run(STOMP_EDITOR);
		run("click 26");
		// Choosing an ability does not select the custom kit, and the ability is not in use until
		// the kit is Custom.
		assertFalse(steve().isUsingCustomKit());
		assertFalse(steve().isUsingAbility("Stomp"));

		// The chest in slot 10 prints the same message that Main's customkit command sends.
		String out = run("interact WORKBENCH", "click 10");
		assertEquals("[cancelled]\n[to Steve] §5McKits > §aYou are now using your custom kit!\n", out);
		assertEquals("Custom", file("kits.yml").getString("Steve.kit"));
		assertTrue(steve().isUsingCustomKit());
		assertTrue(steve().isUsingAbility("Stomp"));
	}

	@Test
	void theNameButtonSavesTheNextChatLineOnly() {
		// The name button cancels the click and sends only the prompt.
		String out = run("interact WORKBENCH", "click 11");
		assertEquals("[cancelled]\n[to Steve] §5McKits > §bEnter new name for custom kit\n", out);
		// Alex's chat is unaffected; Steve receives the broadcast line once the test switches back
		// to him.
		assertEquals("[to Alex] <Alex> hello\n", run("join Alex", "chat hello"));
		assertEquals("[to Steve] <Alex> hello\n", run("join Steve"));
		// Only Steve's next line becomes the name, and that line is not broadcast.
		assertEquals("[to Steve] §5McKits > §aYour custom kit is now named §bDragon Kit\n", run("chat Dragon Kit"));
		assertEquals("Dragon Kit", file("kits.yml").getString("Steve.name"));
		// After the name is taken, Steve's chat is normal again.
		assertEquals("[to Steve] <Steve> again\n", run("chat again"));
	}

	@Test
	void theResetButtonClearsTheKit() {
		chooseBoth();
		String out = run("interact WORKBENCH", "click 12");
		assertTrue(out.startsWith("[cancelled]\n[to Steve] §5McKits > §cYour custom kit has been reset.\n[open: §9Kit Creator]"), out);
		// The whole Steve section is gone, not just emptied.
		assertNull(file("kits.yml").get("Steve"));
		assertEquals(List.of(), steve().getAbilities());
	}

	@Test
	void getAllAbilitiesJoinsTheTriggerListsInOrder() {
		FileConfiguration a = CfgManager.getInstance().getAbilities();
		// The lists are set in reverse order, so the expected order comes from getAllAbilities
		// rather than from when the keys were written; the duplicate Leap stays.
		a.set("Steve.otherabilities", List.of("Other"));
		a.set("Steve.sneakabilities", List.of("Sneak"));
		a.set("Steve.killabilities", List.of("Kill", "Leap"));
		a.set("Steve.fallabilities", List.of("Stomp"));
		a.set("Steve.clickabilities", List.of("Leap"));
		assertEquals(List.of("Leap", "Stomp", "Kill", "Leap", "Sneak", "Other"), steve().getAllAbilities());
	}

}
