/*
 * Tests the operator setup commands (team spawns, join, lobby and leave points, team, kill,
 * reload, the Pork balance commands, afp and info) and that the set points survive a restart
 * through data.yml.
 */
package me.dorvebex.pigquest;

import static me.dorvebex.pigquest.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Pig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SetupCommandsTest {
	@TempDir
	File dir;

	@Test
	void setspawnStoresTheTeamSpawnAndWorld() throws Exception {
		TestServer s = TestServer.arena(dir);
		// Each team's spawn is stored as Spawn_<Team>X, Y and Z, with the world under spawn.
		has(s.file("data.yml"), "spawn:\n  world: world", "Spawn_RedX: 10.0", "Spawn_BlueZ: 20.0", "Spawn_YellowY: 64.0");
		// Without a team name the usage is shown; an unknown name is refused.
		has(s.run("Alice /pigquest setspawn", "Alice /pigquest setspawn purple"), "/pigquest setspawn [team]", "Unknown team!");
	}

	@Test
	void setPointsSurviveARestart() throws Exception {
		// Stopping saves, and a new server on the same folder reads back the join point, lobby and
		// leave point.
		TestServer.arena(dir).stop();
		TestServer s = new TestServer(dir);
		has(s.run("join Bob", "Bob where", "Bob /pigquest join", "Bob where", "Bob /pigquest leave", "Bob where"),
				"Bob at world 1.0 64.0 1.0", "Bob at world 2.0 64.0 2.0", "Bob at world 5.0 64.0 5.0");
	}

	@Test
	void teamTeleportsToTheTeamSpawn() throws Exception {
		TestServer s = TestServer.arena(dir);
		has(s.run("Alice /pigquest team blue", "Alice where"), "Joined Team Blue!", "Alice at world 20.0 64.0 20.0");
	}

	@Test
	void killRemovesAndCountsThePigQuestPigs() throws Exception {
		TestServer s = TestServer.game(dir);
		s.run("tick 620");
		World world = Bukkit.getServer().getWorld("world");
		// A plain pig without the PigQuest name must survive kill.
		world.spawn(new Location(world, 3, 64, 3), Pig.class);
		String out = s.run("Alice /pigquest kill", "entities");
		// The count 2 is the first wave's two pigs; the plain pig stays and no named pig is left.
		has(out, "All PigQuest entities removed! (2)", "#1 Alice", "Pig at world 3.0 64.0 3.0");
		assertFalse(out.contains("Pig \""), out);
	}

	@Test
	void reloadReadsTheConfigAgainAndSaysWho() throws Exception {
		TestServer s = TestServer.arena(dir);
		// config.yml is rewritten while running, so Max-Players 3 shows only after reload.
		s.config("Max-Players: 3");
		has(s.run("Alice /pigquest reload", "Alice /pigquest join"), "[Broadcast] [Pig Quest] Was reloaded by Alice",
				"Alice joined the game [1/3 ]");
	}

	@Test
	void giveporkAndTakeporkChangeTheNamedBalance() throws Exception {
		TestServer s = TestServer.arena(dir);
		// givepork raises Bob's 100 to 150 and takepork lowers Alice's 100 to 70; too few
		// arguments give the usage.
		String out = s.run("Alice /pigquest givepork Bob 50", "Alice /pigquest takepork Alice 30", "Bob board", "Alice board",
				"Alice /pigquest givepork Bob", "Alice /pigquest takepork 5");
		has(out, "Bob board: PQ Stats\n  9 Balance:\n  8  150 Pork\n  7", "Alice board: PQ Stats\n  9 Balance:\n  8  70 Pork\n  7",
				"/PigQuest givepork [player] [amount]", "/PigQuest takepork [player] [amount]");
		has(s.file("pb.yml"), "Bob: 150", "Alice: 70");
	}

	@Test
	void afpAddsTheSender() throws Exception {
		TestServer s = TestServer.arena(dir);
		has(s.run("Alice /pigquest afp", "Alice /pigquest info"), "Added one more player", "In Game: 1");
	}

	@Test
	void infoListsThePlayersAndTeams() throws Exception {
		TestServer s = TestServer.game(dir);
		// Bob is on Red, Alice on Blue, nobody on Green.
		has(s.run("Alice /pigquest info"), "In Game: 2", "name=Alice", "name=Bob", "Red: 1", "Blue: 1", "Green: 0");
	}
}
