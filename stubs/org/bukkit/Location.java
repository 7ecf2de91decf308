// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Holds no pitch and no setters for x or z, unlike Bukkit's Location.
 */
public class Location {
	private final World world;
	private final double x, z;
	private double y;
	private float yaw;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}
}
