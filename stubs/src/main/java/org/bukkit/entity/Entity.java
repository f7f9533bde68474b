// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private int id;
	private Location location;
	private Entity passenger;
	private Vector velocity = new Vector();
	private String customName;

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location == null ? null : location.getWorld();
	}

	/** Moves the entity, and what it carries, there; a location with no world leaves it where it is. */
	public boolean teleport(Location to) {
		if (to.getWorld() == null) {
			return false;
		}
		if (id == 0) {
			id = Bukkit.getServer().spawned(this);
		}
		location = to.clone();
		if (passenger != null) {
			passenger.teleport(to);
		}
		return true;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean setPassenger(Entity entity) {
		eject();
		passenger = entity;
		return entity.teleport(location);
	}

	/** Leaves the passenger at this entity's location. */
	public boolean eject() {
		boolean had = passenger != null;
		passenger = null;
		return had;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void remove() {
		Bukkit.getServer().removed(this);
	}
}
