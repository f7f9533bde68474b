// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.util;

import java.util.Locale;

public class Vector {
	private double x, y, z;

	public Vector() {
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector add(Vector v) {
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	/** The angle to the other vector, in radians. */
	public float angle(Vector other) {
		return (float) Math.acos((x * other.x + y * other.y + z * other.z) / (length() * other.length()));
	}

	@Override
	public String toString() {
		return String.format(Locale.ROOT, "%.3f,%.3f,%.3f", x + 0.0, y + 0.0, z + 0.0);
	}
}
