// Stand-in for a player on the server (CraftPlayer): a name, a place in the stand-in world, an
// inventory, walk speed, health, flight, potion effects and a scoreboard. Messages are printed.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StandInPlayer {

	public final Player proxy = Serve.as(Player.class, this);
	public final StandInInventory inventory = new StandInInventory();
	public Projectile last;
	private final StandInServer server;
	private final String name;
	private final Location location;
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private float walkSpeed = 0.2f;
	private double health = 20;
	private boolean allowFlight, flying;
	private Scoreboard scoreboard;

	public StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		location = new Location(server.world.proxy, 0.5, 64, 0.5);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return server.world.proxy;
	}

	public PlayerInventory getInventory() {
		return inventory.proxy;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float walkSpeed) {
		this.walkSpeed = walkSpeed;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Health has no range check here, unlike CraftPlayer, which throws for a value below zero or
	 * above the maximum health.
	 */
	public void setHealth(double health) {
		if (health == 0 && this.health > 0) server.say(name + " died");
		this.health = health;
	}

	public void sendMessage(String message) {
		server.say("[" + name + "] " + ChatColor.stripColor(message));
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/**
	 * Every effect is kept, even a second one of the same type, where Bukkit refuses it and
	 * returns false unless forced.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Flying is set even when flight is not allowed, where CraftPlayer throws.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	/**
	 * The projectile starts at the feet with zero velocity, unlike Bukkit, which launches it from
	 * the eyes along the view.
	 */
	public <T extends Projectile> T launchProjectile(Class<? extends T> kind) {
		StandInEntity e = server.world.spawn(kind, kind == Fireball.class ? EntityType.FIREBALL : EntityType.ARROW, getLocation());
		e.shooter = proxy;
		last = (Projectile) e.proxy;
		return kind.cast(e.proxy);
	}

	// The console's "show": inventory by slot, held item, walk speed, health, flight, effects, scoreboard.
	public void show() {
		for (int i = 0; i < 40; i++)
			if (inventory.getItem(i) != null) server.say("slot " + i + ": " + describe(inventory.getItem(i)));
		server.say("held: slot " + inventory.getHeldItemSlot() + ", " + describe(getItemInHand()));
		server.say("walk speed " + walkSpeed + ", health " + health + ", allow flight " + allowFlight + ", flying " + flying);
		for (PotionEffect effect : effects)
			server.say("effect " + effect.getType().getName() + " " + effect.getAmplifier() + " for " + effect.getDuration() + " ticks");
		for (Entity e : server.world.entities)
			if (e.getPassenger() == proxy) server.say("riding " + e.getType());
		if (scoreboard == null) return;
		for (Team t : scoreboard.getTeams())
			server.say("team " + t.getName() + " " + ChatColor.stripColor(t.getPrefix()) + " friendly fire " + t.allowFriendlyFire()
					+ ", sees friendly invisibles " + t.canSeeFriendlyInvisibles());
		for (Objective o : scoreboard.getObjectives())
			server.say("objective " + o.getName() + " in " + o.getDisplaySlot() + ": " + o.getDisplayName());
	}

	private static String describe(ItemStack item) {
		String name = item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? " \"" + ChatColor.stripColor(item.getItemMeta().getDisplayName()) + "\"" : "";
		return item.getType() + " x" + item.getAmount() + name;
	}
}
