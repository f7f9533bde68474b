/*
 * Tests the player /pigquest subcommands (version, the unknown-command reply, the permission
 * check, join, leave and tell), each on a fresh server.
 */
package me.dorvebex.pigquest;

import static me.dorvebex.pigquest.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerCommandsTest {
	@TempDir
	File dir;

	@Test
	void versionUnknownSubcommandAndMissingPermission() throws Exception {
		TestServer s = new TestServer(dir);
		// setlobby needs operator rights, which Bob lacks.
		has(s.run("join Bob", "Bob /pigquest version", "Bob /pigquest dance", "Bob /pigquest setlobby"),
				"Bob: PigQuest version 1.0", "Bob: [Pig Quest] Unknown command! Use /pigquest help",
				"Bob: You do not have the permission!");
	}

	@Test
	void joinNeedsTheLobbyTeleportsAndStartsTheCountdownAtMinPlayers() throws Exception {
		// Without a lobby join is refused; once Bob, made operator, sets it at 3 64 3, join
		// teleports him there from 7 64 7.
		has(new TestServer(dir).run("join Bob", "Bob /pigquest join", "op Bob", "Bob move 3 64 3", "Bob /pigquest setlobby",
				"Bob move 7 64 7", "Bob /pigquest join", "Bob where"), "Lobby not set yet!", "Bob at world 3.0 64.0 3.0");
		// The arena reuses the same folder and moves the lobby to 2 64 2.
		TestServer s = TestServer.arena(dir);
		has(s.run("Bob /pigquest join", "Bob where", "Bob /pigquest join"), "Bob joined the game [1/8 ]",
				"Bob at world 2.0 64.0 2.0", "You are already in the game!");
		// One player alone starts no countdown; the second join does.
		assertFalse(s.run("tick 20").contains("until the game starts"));
		has(s.run("Alice /pigquest join", "tick 20"), "Alice joined the game [2/8 ]", "30 seconds until the game starts!");
	}

	@Test
	void leaveNeedsTheLeavePointAndAPlayerInTheGame() throws Exception {
		has(new TestServer(dir).run("join Bob", "Bob /pigquest leave"), "leave point not set yet!");
		TestServer s = TestServer.arena(dir);
		// Leave sends Bob to the leave point 5 64 5 and broadcasts the count 0/8.
		has(s.run("Bob /pigquest leave", "Bob /pigquest join", "Bob /pigquest leave", "Bob where"), "You are not in the game!",
				"Left the game..", "[Broadcast] [Pig Quest] Bob left the game [0/8 ]", "Bob at world 5.0 64.0 5.0");
	}

	@Test
	void tellSendsTheMessageToBoth() throws Exception {
		TestServer s = TestServer.arena(dir);
		String out = s.run("Alice /pigquest tell Bob hi there", "Alice /pigquest tell Carl hi", "Alice /pigquest tell");
		has(out, "Bob: [Pig Quest] Alice✉ -> :hi there", "Alice: [Pig Quest] Bob✉ -> :hi there", "Alice: Player is offline",
				"/pigquest tell [Player] [Message]");
		// The recipient's name must not become part of the message.
		assertFalse(out.contains(":Bob hi"), out);
	}
}
