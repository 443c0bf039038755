// Stand-in for the Minecraft server (CraftServer) that loads the GunWars plugin jar. Bukkit's own
// plugin manager, command map, services manager and messenger and CraftBukkit's scheduler and item
// factory do their real work on it; players, the world and scoreboards are plain stand-ins.
// Its main is a console: one action a line from standard input (see the README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.minecraft.server.v1_8_R3.MobEffectList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.plugin.messaging.StandardMessenger;
import org.bukkit.scoreboard.ScoreboardManager;

public class StandInServer {

	public final Server proxy = Serve.as(Server.class, this);
	public final List<String> log = new ArrayList<String>();
	public final StandInWorld world = new StandInWorld(this);
	public final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	public Plugin plugin;
	private final SimpleCommandMap commandMap = new SimpleCommandMap(proxy);
	private final SimplePluginManager pluginManager = new SimplePluginManager(proxy, commandMap);
	private final CraftScheduler scheduler = new CraftScheduler();
	private final SimpleServicesManager servicesManager = new SimpleServicesManager();
	private final StandardMessenger messenger = new StandardMessenger();
	private final ScoreboardManager scoreboardManager = Serve.as(ScoreboardManager.class, new StandInScoreboard.Manager());
	private int tick;

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		StandInServer server = start(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().isEmpty()) continue;
			System.out.println("> " + line);
			server.act(line.trim());
		}
		server.pluginManager.disablePlugin(server.plugin);
	}

	// Loads the plugin jar, enables it and ticks once, as a server does at its start before a player acts.
	public static StandInServer start(File jar) throws Exception {
		StandInServer server = new StandInServer();
		Bukkit.setServer(server.proxy);
		// As at a server's start: loading MobEffectList registers the potion effect types with Bukkit.
		Class.forName(MobEffectList.class.getName());
		server.pluginManager.registerInterface(JavaPluginLoader.class);
		server.plugin = server.pluginManager.loadPlugin(jar);
		server.pluginManager.enablePlugin(server.plugin);
		server.scheduler.mainThreadHeartbeat(server.tick);
		return server;
	}

	// One console action; see the README for the list.
	public void act(String line) {
		String[] w = line.split(" ");
		if (w[0].equals("join")) {
			StandInPlayer p = new StandInPlayer(this, w[1]);
			players.put(w[1], p);
			PlayerJoinEvent e = new PlayerJoinEvent(p.proxy, w[1] + " joined the game");
			pluginManager.callEvent(e);
			// A join message set to null by a listener is printed as null here, where CraftBukkit
			// sends none.
			say(e.getJoinMessage());
		} else if (w[0].equals("explode")) {
			explode(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
		} else if (w[0].equals("wait")) {
			for (int i = Integer.parseInt(w[1]); i > 0; i--)
				scheduler.mainThreadHeartbeat(++tick);
		} else {
			StandInPlayer p = players.get(w[0]);
			if (w[1].startsWith("/")) {
				if (!commandMap.dispatch(p.proxy, line.substring(line.indexOf('/') + 1)))
					say("Unknown command: " + w[1]);
			} else if (w[1].equals("give")) {
				p.inventory.addItem(new ItemStack(Material.valueOf(w[2])));
			} else if (w[1].equals("hold")) {
				p.inventory.setHeldItemSlot(Integer.parseInt(w[2]));
			} else if (w[1].equals("eat")) {
				// The held item is never used up, and cancelling the event changes nothing, unlike
				// on a real server.
				pluginManager.callEvent(new PlayerItemConsumeEvent(p.proxy, p.getItemInHand()));
			} else if (w[1].equals("hit")) {
				StandInPlayer target = players.get(w[2]);
				EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(p.last, target.proxy, DamageCause.PROJECTILE, 5d);
				// Cancelling this event does not stop the damage here, unlike on a real server.
				pluginManager.callEvent(e);
				say(target.getName() + " takes " + e.getDamage() + " damage");
				target.setHealth(Math.max(0, target.getHealth() - e.getDamage()));
			} else if (w[1].equals("show")) {
				p.show();
			} else {
				Action action = Action.valueOf(w[1]);
				ItemStack item = p.getItemInHand();
				Block below = action == Action.RIGHT_CLICK_BLOCK ? world.getBlockAt(p.getLocation().subtract(0, 1, 0)) : null;
				pluginManager.callEvent(new PlayerInteractEvent(p.proxy, action,
						item.getType() == Material.AIR ? null : item, below, BlockFace.UP));
			}
		}
	}

	// An explosion at x, y, z: the non-air blocks within one block of it turn to air.
	private void explode(int x, int y, int z) {
		List<Block> blocks = new ArrayList<Block>();
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				for (int dz = -1; dz <= 1; dz++) {
					Block b = world.getBlockAt(x + dx, y + dy, z + dz);
					if (b.getType() != Material.AIR) blocks.add(b);
				}
		EntityExplodeEvent e = new EntityExplodeEvent(null, new Location(world.proxy, x, y, z), blocks, 0.25f);
		// A cancelled explosion still clears its block list here, unlike on a real server.
		pluginManager.callEvent(e);
		for (Block b : e.blockList())
			b.setType(Material.AIR);
		say(e.blockList().size() + " blocks exploded, yield " + e.getYield());
	}

	// Prints one line of what happened and keeps it.
	void say(String line) {
		System.out.println(line);
		log.add(line);
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public String getName() {
		return "StandIn";
	}

	public String getVersion() {
		return "stand-in (MC: 1.8.8)";
	}

	public String getBukkitVersion() {
		return "1.8.8-R0.1-SNAPSHOT";
	}

	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	public CraftScheduler getScheduler() {
		return scheduler;
	}

	public ItemFactory getItemFactory() {
		return CraftItemFactory.instance();
	}

	public PluginCommand getPluginCommand(String name) {
		Command command = commandMap.getCommand(name);
		return command instanceof PluginCommand ? (PluginCommand) command : null;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	/**
	 * This is a new modifiable list on each call, where CraftServer returns a read-only view.
	 */
	public Collection<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (StandInPlayer p : players.values())
			online.add(p.proxy);
		return online;
	}

	public SimpleServicesManager getServicesManager() {
		return servicesManager;
	}

	public StandardMessenger getMessenger() {
		return messenger;
	}
}
