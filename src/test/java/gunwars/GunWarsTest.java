package gunwars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;

// Each test loads nothing of the plugin but its jar, on the one stand-in server, and acts with
// players of its own through the console's actions.
public class GunWarsTest {

	static StandInServer server;

	@BeforeClass
	public static void enable() throws Exception {
		File jar = new File(System.getProperty("plugin.jar"));
		// Deletes any config left by an earlier run, so the enable test shows that the plugin
		// writes config.yml itself.
		new File(jar.getParentFile(), "GunWars/config.yml").delete();
		server = StandInServer.start(jar);
	}

	// Runs console lines and returns what they printed.
	static List<String> act(String... lines) {
		// The log size is taken before acting, so only lines printed by these actions are
		// returned. The slice is copied because subList is a view over the live log, and later
		// actions would change it.
		int from = server.log.size();
		for (String line : lines)
			server.act(line);
		return new ArrayList<String>(server.log.subList(from, server.log.size()));
	}

	static Player player(String name) {
		return server.players.get(name).proxy;
	}

	static String item(Player p, int slot) {
		ItemStack item = p.getInventory().getItem(slot);
		// An empty slot gives null; otherwise the material and the colour-stripped display name,
		// e.g. "IRON_BARDING Sniper <<5 : 5>>".
		return item == null ? null : item.getType() + " " + ChatColor.stripColor(item.getItemMeta().getDisplayName());
	}

	@Test
	public void enableSavesConfigAndRegistersLandmine() {
		assertTrue(server.plugin.isEnabled());
		assertTrue(new File(server.plugin.getDataFolder(), "config.yml").isFile());
		List<String> listeners = new ArrayList<String>();
		// Gathers the simple class names of every listener registered for PlayerInteractEvent, so
		// the landmine handler can be found by name.
		for (RegisteredListener l : PlayerInteractEvent.getHandlerList().getRegisteredListeners())
			listeners.add(l.getListener().getClass().getSimpleName());
		assertTrue(listeners.contains("Landmine"));
	}

	@Test
	public void joinGivesTeamScoreboardVersionAndExplosion() {
		List<String> out = act("join Jo");
		assertTrue(out.get(0).startsWith("[Jo] [GunWars] This server's running v1.0 of GunWars."));
		// The second line printed on join is a zero-power explosion at the spawn point.
		assertEquals("explosion of power 0.0 at 0.5, 64.0, 0.5", out.get(1));
		Team blue = player("Jo").getScoreboard().getTeam("Blue"), red = player("Jo").getScoreboard().getTeam("Red");
		assertEquals(ChatColor.YELLOW + "[" + ChatColor.BLUE + "BLUE" + ChatColor.YELLOW + "]", blue.getPrefix());
		assertEquals(ChatColor.YELLOW + "[" + ChatColor.RED + "RED" + ChatColor.YELLOW + "]", red.getPrefix());
		assertFalse(blue.allowFriendlyFire() || red.allowFriendlyFire());
		assertTrue(blue.canSeeFriendlyInvisibles() && red.canSeeFriendlyInvisibles());
		Objective points = player("Jo").getScoreboard().getObjective("test");
		assertEquals(DisplaySlot.SIDEBAR, points.getDisplaySlot());
		assertEquals("Points", points.getDisplayName());
	}

	@Test
	public void explodedBlocksGrowBackAfter200Ticks() {
		Block b = server.world.proxy.getBlockAt(20, 63, 20);
		// Data 3 is set before the blast, so the test can check that the regrown block keeps its
		// data as well as its type.
		b.setData((byte) 3);
		// Waiting 199 ticks stops one short of regrowth, so the block is still air until the next
		// single tick.
		assertEquals(Arrays.asList("18 blocks exploded, yield 0.0"), act("explode 20 63 20", "wait 199"));
		assertEquals(Material.AIR, b.getType());
		assertTrue(act("wait 1").contains("effect STEP_SOUND (1) at 20.0, 63.0, 20.0"));
		assertEquals(Material.STONE, b.getType());
		assertEquals(3, b.getData());
	}

	@Test
	public void giveCommandsGiveTheirItems() {
		act("join Gi", "Gi /sniper", "Gi /lmg", "Gi /rpg", "Gi /mineplacer", "Gi /oprpg");
		List<String> items = new ArrayList<String>();
		// Slots 0 to 6 are read: the five commands fill six slots, because the OPRPG also gives
		// fireball ammo, and the null in slot 6 shows nothing more was given.
		for (int slot = 0; slot < 7; slot++)
			items.add(item(player("Gi"), slot));
		assertEquals(Arrays.asList("IRON_BARDING Sniper <<5 : 5>>", "GOLD_BARDING Light Machine Gun", "DIAMOND_BARDING <<1 : 1>>",
				"WOOD_SPADE Mine Placer", "DIAMOND_BARDING OPRPG", "FIREBALL Ammo", null), items);
	}

	@Test
	public void sniperZoomsAndShootsArrowsThatDo10() {
		act("join Sn", "join Sv", "Sn /sniper", "Sn RIGHT_CLICK_AIR");
		// The first right click zooms by setting walk speed to -1; the second click restores the
		// normal 0.2.
		assertEquals(-1f, player("Sn").getWalkSpeed(), 0);
		act("Sn RIGHT_CLICK_AIR");
		assertEquals(0.2f, player("Sn").getWalkSpeed(), 0);
		assertEquals("ARROW spawned at 0.5, 64.0, 0.5", act("Sn LEFT_CLICK_AIR").get(0));
		assertEquals(new Vector(0, 0, 1000), server.players.get("Sn").last.getVelocity());
		assertEquals(Arrays.asList("Sv takes 10.0 damage"), act("Sn hit Sv"));
		// DIRT lands in slot 1 and is held, so the left click fires nothing: only the sniper in
		// hand shoots.
		assertEquals(Collections.emptyList(), act("Sn give DIRT", "Sn hold 1", "Sn LEFT_CLICK_AIR"));
	}

	@Test
	public void lmgRefillsAmmoAndShootsOneArrowPerAmmo() {
		act("join Lm", "join Lv", "Lm give DIRT", "Lm /lmg", "Lm hold 1");
		// The LMG is held but no arrow ammo exists yet, so a left click prints nothing.
		assertEquals(Collections.emptyList(), act("Lm LEFT_CLICK_AIR"));
		assertEquals(Arrays.asList("[Lm] Ammo added!"), act("Lm RIGHT_CLICK_BLOCK", "wait 200"));
		// Only the empty main slots are filled: the gun in slot 1 and the armour slots stay.
		assertEquals("GOLD_BARDING Light Machine Gun", item(player("Lm"), 1));
		// DIRT keeps slot 0 and the gun keeps slot 1, so the refill fills the 34 empty main slots
		// 2 to 35.
		for (int slot = 2; slot <= 35; slot++)
			assertEquals("ARROW Ammo", item(player("Lm"), slot));
		assertNull(item(player("Lm"), 36));
		// With no empty main slot left, a second refill only reports full ammo.
		assertEquals(Arrays.asList("[Lm] You have full ammo!"), act("Lm RIGHT_CLICK_BLOCK", "wait 200"));
		assertEquals("ARROW spawned at 0.5, 64.0, 0.5", act("Lm LEFT_CLICK_AIR").get(0));
		// The shot spends the ammo in slot 2, the first slot that holds ammo.
		assertNull(item(player("Lm"), 2));
		assertEquals(Arrays.asList("Lv takes 2.0 damage"), act("Lm hit Lv"));
	}

	@Test
	public void rpgZoomsFiresAndReloadsAfter200Ticks() {
		act("join Rp", "join Rv", "Rp /rpg");
		// With the RPG, a right click prints nothing but still zooms.
		assertEquals(Collections.emptyList(), act("Rp RIGHT_CLICK_AIR"));
		assertEquals(-1f, player("Rp").getWalkSpeed(), 0);
		assertEquals("FIREBALL spawned at 0.5, 64.0, 0.5", act("Rp LEFT_CLICK_AIR").get(0));
		// The RPG fireball has yield 4; the OPRPG's in the next test has 12.
		assertEquals(4f, ((Fireball) server.players.get("Rp").last).getYield(), 0);
		// The loaded count in the name drops from 1 to 0 on firing and returns to 1 after 200
		// ticks.
		assertEquals("DIAMOND_BARDING <<0 : 1>>", item(player("Rp"), 0));
		// 20 from RPG's handler, then 60 from OPRPG's, registered after it, as the code stands.
		assertEquals("Rv takes 60.0 damage", act("Rp hit Rv").get(0));
		act("wait 200");
		assertEquals("DIAMOND_BARDING <<1 : 1>>", item(player("Rp"), 0));
	}

	@Test
	public void oprpgFiresItsAmmoAndGetsItBackAfter200Ticks() {
		act("join Op", "join Ov", "Op /oprpg", "Op LEFT_CLICK_AIR");
		assertEquals(12f, ((Fireball) server.players.get("Op").last).getYield(), 0);
		// Firing spends the fireball ammo in slot 1. The mine placer given before the wait takes
		// that slot, so the returned ammo lands in slot 2.
		assertNull(item(player("Op"), 1));
		assertEquals(Arrays.asList("[Op] Ammo added!"), act("Op /mineplacer", "wait 200"));
		assertEquals("WOOD_SPADE Mine Placer", item(player("Op"), 1));
		assertEquals("FIREBALL Ammo", item(player("Op"), 2));
		assertEquals("Ov takes 60.0 damage", act("Op hit Ov").get(0));
	}

	@Test
	public void grimReaperKillsEveryOtherOnlinePlayer() {
		act("join Gr", "join Gv", "Gr give STICK", "Gv give STICK");
		player("Gr").setHealth(5);
		List<String> out = act("Gr LEFT_CLICK_AIR");
		// Expects one zero-power explosion per online player, which includes players joined by
		// other tests.
		assertEquals(server.players.size(), Collections.frequency(out, "explosion of power 0.0 at 0.5, 64.0, 0.5"));
		assertEquals(PotionEffectType.HEALTH_BOOST, player("Gr").getActivePotionEffects().iterator().next().getType());
		act("wait 20");
		// After 20 ticks the other player is dead and the user is healed to full health.
		assertEquals(0, player("Gv").getHealth(), 0);
		assertEquals(20, player("Gr").getHealth(), 0);
		// Each use collects anew: Gv, collected by each of Gr's uses, outlives its own.
		for (int i = 0; i < server.players.size(); i++)
			act("Gr LEFT_CLICK_AIR");
		act("wait 20", "Gv LEFT_CLICK_AIR", "wait 20");
		assertEquals(20, player("Gv").getHealth(), 0);
		assertEquals(0, player("Gr").getHealth(), 0);
	}

	@Test
	public void dragonFireFliesTheEaterOnADragon() {
		act("join Df");
		player("Df").setHealth(5);
		// Eating at low health prints the flight message and spawns an ender dragon.
		assertEquals(Arrays.asList("[Df] [GunWars]  YOU CAN FLY NOW! GO KILL THEM!", "ENDER_DRAGON spawned at 0.5, 64.0, 0.5"), act("Df eat"));
		assertTrue(player("Df").getAllowFlight() && player("Df").isFlying());
		assertEquals(20, player("Df").getHealth(), 0);
		List<Entity> entities = server.world.entities;
		// The last entity spawned is the dragon, and it carries the eater as its passenger.
		assertSame(player("Df"), entities.get(entities.size() - 1).getPassenger());
	}
}
