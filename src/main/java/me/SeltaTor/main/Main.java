/*
 * Sets up the plugin and applies server-wide game rules. On enable it writes the default config,
 * registers itself and the gun, kill-streak and landmine listeners, binds each command to its
 * executor and starts metrics. Each joining player gets a fresh scoreboard with Blue and Red teams
 * and a kill-count sidebar. Blocks destroyed by an entity explosion are put back after a delay.
 * The gun listeners are created as fields, so they already hold this plugin before onEnable
 * registers them.
 */
package me.SeltaTor.main;

import java.io.IOException;
import java.util.logging.Logger;

import me.SeltaTor.utilites.guns.LMG;
import me.SeltaTor.utilites.guns.OPRPG;
import me.SeltaTor.utilites.guns.RPG;
import me.SeltaTor.utilites.guns.Sniper;
import me.JalmeTro.GunWars.KillStreaks.DragonFire;
import me.JalmeTro.GunWars.KillStreaks.GrimReaper;
import me.JalmeTro.GunWars.Commands.LMGCommand;
import me.JalmeTro.GunWars.Commands.MinePlacer;
import me.JalmeTro.GunWars.Commands.OPRPGCommand;
import me.JalmeTro.GunWars.Commands.RPGCommand;
import me.JalmeTro.GunWars.Commands.SniperCommand;
import me.JalmeTro.GunWars.Equipment.Landmine;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Main extends JavaPlugin implements Listener {
    // Chat prefix for plugin messages.
    public String pn = ChatColor.BLUE + "[" + ChatColor.RED + ChatColor.BOLD
	    + "Gun" + ChatColor.GREEN + ChatColor.BOLD + "Wars"
	    + ChatColor.BLUE + "] ";

    // Create the classes/listeners.
    public final Sniper s = new Sniper(this);
    /**
     * Each gun constructor stores this instance in its class's static plugin field, which the gun
     * later passes to the scheduler; a second Main would overwrite that shared reference.
     */
    public final LMG lmg = new LMG(this);
    public final RPG rpg = new RPG(this);
    public final OPRPG oprpg = new OPRPG(this);
    public final GrimReaper gr = new GrimReaper(this);

    // Logger for the enable and disable messages.
    public final Logger logger = Logger.getLogger("Minecraft");

    // When the plugin is enabled.
    public void onEnable() {
	// This console message is sent out.
	PluginDescriptionFile pdffile = this.getDescription();
	logger.info("[" + pdffile.getName() + "] v" + pdffile.getVersion() + " Has Been Enabled!");
	
	// copyDefaults(true) merges the plugin's bundled defaults into the loaded config, and
	// saveConfig writes the result to disk.
	getConfig().options().copyDefaults(true);
	saveConfig(); // Saves the config.yml.

	// Here is were we assign all the listener variables.
	getServer().getPluginManager().registerEvents(this, this);
	// A listener's @EventHandler methods fire only after it is registered; LMG and Sniper both
	// react to arrow hits, and RPG and OPRPG both react to fireball hits, each deciding by the
	// item in the shooter's hand.
	getServer().getPluginManager().registerEvents(s, this);
	getServer().getPluginManager().registerEvents(lmg, this);
	getServer().getPluginManager().registerEvents(rpg, this);
	getServer().getPluginManager().registerEvents(oprpg, this);
	getServer().getPluginManager().registerEvents(gr, this);
	getServer().getPluginManager().registerEvents(new DragonFire(), this);
	getServer().getPluginManager().registerEvents(new Landmine(), this);
	getCommand("sniper").setExecutor(new SniperCommand());
	getCommand("lmg").setExecutor(new LMGCommand());
	getCommand("rpg").setExecutor(new RPGCommand());
	getCommand("oprpg").setExecutor(new OPRPGCommand());
	getCommand("mineplacer").setExecutor(new MinePlacer());

	// If creating or starting metrics fails, the error is only printed and enabling still
	// completes.
	try {
	    Metrics metrics = new Metrics(this); // Create metrics
	    metrics.start(); // start metrics so the plugin sends stats
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }//End of onEnable();

    // On Disable
    public void onDisable() {
	// Send console disable message
	PluginDescriptionFile pdffile = this.getDescription();
	logger.info("[" + pdffile.getName() + "] " + "Has Been Disabled!");
	// end of console message
    }// End of on disable

    // On player joining
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
	// Create the scoreboard. ************************************
	
	ScoreboardManager manager = Bukkit.getScoreboardManager();
	// A new board is made on every join, so each player has a separate board, and its teams are
	// not shared with other players' boards.
	Scoreboard board = manager.getNewScoreboard();

	Team teamBlue = board.registerNewTeam("Blue");
	teamBlue.setAllowFriendlyFire(false);
	teamBlue.setPrefix(ChatColor.YELLOW + "[" + ChatColor.BLUE + "BLUE"
		+ ChatColor.YELLOW + "]");
	teamBlue.setDisplayName(ChatColor.BLUE + "Team Blue");
	teamBlue.setCanSeeFriendlyInvisibles(true);

	Team teamRed = board.registerNewTeam("Red");
	teamRed.setAllowFriendlyFire(false);
	teamRed.setPrefix(ChatColor.YELLOW + "[" + ChatColor.RED + "RED"
		+ ChatColor.YELLOW + "]");
	teamRed.setDisplayName(ChatColor.RED + "Team Red");
	teamRed.setCanSeeFriendlyInvisibles(true);

	// playerKillCount counts the player's kills, and the sidebar shows it under the title Points.
	Objective objective = board.registerNewObjective("test",
		"playerKillCount");
	objective.setDisplaySlot(DisplaySlot.SIDEBAR);
	objective.setDisplayName("Points");


	Player player = event.getPlayer();
	PluginDescriptionFile pdffile = this.getDescription();
	player.sendMessage(pn + ChatColor.GOLD + "This server's running v" + pdffile.getVersion() + ChatColor.GOLD + " of GunWars. Developed by"
				+ ChatColor.LIGHT_PURPLE + " DevAlpha, DevBeta & DevGamma" + ChatColor.GOLD + "!" + ChatColor.AQUA + " The Plugin was sponsored by Minecraft Server Deals!");
	// The explosion has a power of 0 and is centred on the joining player.
	player.getWorld().createExplosion(player.getLocation(), 0);
	
	player.setScoreboard(board);
    }
    
    @EventHandler
    public void onExplode(EntityExplodeEvent e){
	// A yield of zero means destroyed blocks drop nothing, so the restore below leaves no extra
	// items behind.
	e.setYield(0f);
	for(final Block b : e.blockList()){
	    // Type and data are read now, while the block still holds them, and are kept in final
	    // locals so the delayed task can use them.
	    final Material m = b.getType();
	    final byte data = b.getData();
	    // Restore the exploded block after 10 seconds.
	    Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
		
		@Override
		public void run() {
		    b.setType(m);
		    b.setData(data);
		    // STEP_SOUND takes a block type id as its data; after setType this is the restored
		    // block's id.
		    b.getWorld().playEffect(b.getLocation(), Effect.STEP_SOUND, b.getTypeId());
		}
	    }, 200L);
	}
    }

}
