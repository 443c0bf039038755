// Stand-in for a block of the stand-in world (CraftBlock): its place, type and data.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class StandInBlock {

	public final Block proxy = Serve.as(Block.class, this);
	private final StandInWorld world;
	private final int x, y, z;
	private Material type;
	private byte data;

	public StandInBlock(StandInWorld world, int x, int y, int z, Material type) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	// As on a server, a new type comes with its default data.
	public void setType(Material type) {
		this.type = type;
		data = 0;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	@SuppressWarnings("deprecation")
	public int getTypeId() {
		return type.getId();
	}

	public Location getLocation() {
		return new Location(world.proxy, x, y, z);
	}

	public World getWorld() {
		return world.proxy;
	}
}
