// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.entity;

public class Pig extends LivingEntity {
	private boolean adult, saddle;

	public void setAdult() {
		adult = true;
	}

	public void setSaddle(boolean saddle) {
		this.saddle = saddle;
	}
}
