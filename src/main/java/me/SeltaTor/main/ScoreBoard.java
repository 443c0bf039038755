/*
 * Builds the same two-team, kill-count sidebar scoreboard that Main gives a joining player, but
 * for every online player at once. onJoin rebuilds all the boards and then sends a message to the
 * player in the event.
 */
package me.SeltaTor.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class ScoreBoard implements Listener {
    // Chat prefix for plugin messages.
    public String pn = ChatColor.BLUE + "[" + ChatColor.RED + ChatColor.BOLD
	    + "Gun" + ChatColor.GREEN + ChatColor.BOLD + "Wars"
	    + ChatColor.BLUE + "] ";

    /**
     * Each online player gets a separate new board. Running this again replaces every player's
     * board, and the teams on the new board start empty.
     */
    public void scoreBoardInGame() {
	// Create the scoreboard. for all players on server ************************************

	for (Player player : Bukkit.getOnlinePlayers()) {
	    ScoreboardManager manager = Bukkit.getScoreboardManager();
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

	    Objective objective = board.registerNewObjective("test",
		    "playerKillCount");
	    objective.setDisplaySlot(DisplaySlot.SIDEBAR);
	    objective.setDisplayName("Points");
	    player.setScoreboard(board);
	}
    }

    /**
     * Rebuilds the boards of everyone online, not only of the player who joined.
     */
    public void onJoin(PlayerJoinEvent e) {
	Player p = e.getPlayer();
	scoreBoardInGame();
	p.sendMessage(ChatColor.BLUE + "You have been given a scoreboard and thou shall keep forever 'til death by hang. Be witch be dead nou might pass betwothe us wensteday.");
    }

}
