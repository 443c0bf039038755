// Stand-in for the server's scoreboards (CraftScoreboardManager needs a live MinecraftServer): a
// manager that makes new scoreboards, whose teams and objectives keep what is set on them.
package standin;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StandInScoreboard {

	public final Scoreboard proxy = Serve.as(Scoreboard.class, this);
	private final Map<String, Team> teams = new LinkedHashMap<String, Team>();
	private final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();

	public static class Manager {

		public Scoreboard getNewScoreboard() {
			return new StandInScoreboard().proxy;
		}
	}

	/**
	 * A name already in use replaces the old team here, unlike Bukkit, which throws.
	 */
	public Team registerNewTeam(String name) {
		teams.put(name, Serve.as(Team.class, new StandInTeam(name)));
		return teams.get(name);
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Set<Team> getTeams() {
		return new LinkedHashSet<Team>(teams.values());
	}

	/**
	 * The criteria is ignored, and a name already in use replaces the old objective, where Bukkit
	 * throws.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		objectives.put(name, Serve.as(Objective.class, new StandInObjective(name)));
		return objectives.get(name);
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Set<Objective> getObjectives() {
		return new LinkedHashSet<Objective>(objectives.values());
	}

	public static class StandInTeam {

		private final String name;
		private String prefix = "", displayName;
		private boolean friendlyFire = true, friendlyInvisibles;

		public StandInTeam(String name) {
			this.name = displayName = name;
		}

		public String getName() {
			return name;
		}

		public String getPrefix() {
			return prefix;
		}

		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public boolean allowFriendlyFire() {
			return friendlyFire;
		}

		public void setAllowFriendlyFire(boolean friendlyFire) {
			this.friendlyFire = friendlyFire;
		}

		public boolean canSeeFriendlyInvisibles() {
			return friendlyInvisibles;
		}

		public void setCanSeeFriendlyInvisibles(boolean friendlyInvisibles) {
			this.friendlyInvisibles = friendlyInvisibles;
		}
	}

	public static class StandInObjective {

		private final String name;
		private String displayName;
		private DisplaySlot slot;

		public StandInObjective(String name) {
			this.name = displayName = name;
		}

		public String getName() {
			return name;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public DisplaySlot getDisplaySlot() {
			return slot;
		}

		public void setDisplaySlot(DisplaySlot slot) {
			this.slot = slot;
		}
	}
}
