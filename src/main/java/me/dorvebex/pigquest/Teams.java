package me.dorvebex.pigquest;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * The game's teams, kept in the order they were first made. Making a team again under a taken name
 * replaces the old one with an empty team.
 */
public class Teams {
	// The members of the four teams, which /pigquest info counts.
	public static final List<Player> Red = new ArrayList<Player>();
	public static final List<Player> Blue = new ArrayList<Player>();
	public static final List<Player> Green = new ArrayList<Player>();
	public static final List<Player> Yellow = new ArrayList<Player>();
	private static List<Teams> teams = new ArrayList<Teams>();
	private String name;
	private List<Player> players;

	public Teams(String name) {
		this.name = name;
		players = name.equals("Red") ? Red : name.equals("Blue") ? Blue : name.equals("Green") ? Green
				: name.equals("Yellow") ? Yellow : new ArrayList<Player>();
		players.clear();
		Teams old = getTeam(name);
		if (old == null) {
			teams.add(this);
		} else {
			teams.set(teams.indexOf(old), this);
		}
	}

	public static List<Teams> getAllTeams() {
		return teams;
	}

	public static Teams getTeam(String name) {
		for (Teams t : teams) {
			if (t.name.equals(name)) {
				return t;
			}
		}
		return null;
	}

	// The team holding the player, or null.
	public static Teams getTeam(Player player) {
		for (Teams t : teams) {
			if (t.players.contains(player)) {
				return t;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public void add(Player player) {
		players.add(player);
	}
}
