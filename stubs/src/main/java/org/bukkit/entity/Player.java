// Stand-in for the Bukkit API of a Minecraft 1.8 server (no registry serves it): only what PigQuest calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender {
	private Scoreboard scoreboard;
	private boolean canPickupItems = true;

	public Player(String name) {
		super(name);
	}

	public String getDisplayName() {
		return getName();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	@Override
	public void sendMessage(String message) {
		getServer().print(getName() + ": " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		return getServer().hasPermission(this, node);
	}

	public boolean performCommand(String command) {
		return getServer().dispatch(this, command);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void setCanPickupItems(boolean pickup) {
		canPickupItems = pickup;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		getServer().print(getName() + " hears " + sound);
	}

	/** One player is one name, as a server knows a player by one id across joins. */
	@Override
	public boolean equals(Object o) {
		return o instanceof Player && ((Player) o).getName().equals(getName());
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}

	@Override
	public String toString() {
		return "Player{name=" + getName() + "}";
	}
}
