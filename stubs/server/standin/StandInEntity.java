// Stand-in for an entity of the stand-in world (a fireball, an arrow or a spawned creature):
// it keeps its type, location, velocity, yield, shooter and passenger.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class StandInEntity {

	public final Entity proxy;
	public ProjectileSource shooter;
	private final EntityType type;
	private final Location location;
	private Vector velocity = new Vector();
	private float yield;
	private Entity passenger;

	public StandInEntity(Class<? extends Entity> kind, EntityType type, Location location) {
		proxy = Serve.as(kind, this);
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public float getYield() {
		return yield;
	}

	public void setYield(float yield) {
		this.yield = yield;
	}

	public ProjectileSource getShooter() {
		return shooter;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		return true;
	}
}
