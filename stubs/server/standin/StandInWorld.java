// Stand-in for a flat world (CraftWorld): stone below y 64 and air from there up, until a block is
// set. Explosions, effects and spawned entities are printed and kept.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class StandInWorld {

	public final World proxy = Serve.as(World.class, this);
	public final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final StandInServer server;

	public StandInWorld(StandInServer server) {
		this.server = server;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + ", " + y + ", " + z;
		if (!blocks.containsKey(key))
			blocks.put(key, new StandInBlock(this, x, y, z, y < 64 ? Material.STONE : Material.AIR).proxy);
		return blocks.get(key);
	}

	public Block getBlockAt(Location l) {
		return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
	}

	/**
	 * Nothing is broken or hurt here, unlike CraftWorld, where the explosion destroys blocks and
	 * damages entities.
	 */
	public boolean createExplosion(Location l, float power) {
		server.say("explosion of power " + power + " at " + at(l));
		return true;
	}

	public void playEffect(Location l, Effect effect, int data) {
		server.say("effect " + effect + " (" + data + ") at " + at(l));
	}

	public LivingEntity spawnCreature(Location l, EntityType type) {
		return (LivingEntity) spawn(type.getEntityClass(), type, l).proxy;
	}

	StandInEntity spawn(Class<? extends Entity> kind, EntityType type, Location l) {
		StandInEntity e = new StandInEntity(kind, type, l);
		entities.add(e.proxy);
		server.say(type + " spawned at " + at(l));
		return e;
	}

	private static String at(Location l) {
		return l.getX() + ", " + l.getY() + ", " + l.getZ();
	}
}
