/*
 * Checks the plugin's start and stop on a fresh server: what enabling broadcasts and writes to the
 * data folder, the answers to /pigquest and its help, and what disabling leaves for players still
 * in a game.
 */
package me.dorvebex.pigquest;

import static me.dorvebex.pigquest.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LifeTest {
	@TempDir
	File dir;

	@Test
	void enableBroadcastsWritesTheFilesAndAnswersTheMainCommand() throws Exception {
		TestServer s = new TestServer(dir);
		has(s.run(), "[Broadcast] Pig Quest was enabled!", "[Broadcast] PigQuest is still in beta!");
		for (String file : new String[] { "config.yml", "data.yml", "pb.yml" }) {
			assertTrue(new File(dir, "plugins/PigQuest/" + file).isFile(), file);
		}
		has(s.run("join Bob", "Bob /pigquest", "Bob /pigquest help"), "Bob: [Pig Quest] PigQuest Made by: ExampleDev",
				"Bob: [Pig Quest] 1.8-R0.1-STANDIN", "Bob: [Pig Quest] /PigQuest TakePork : Take money from a player");
	}

	@Test
	void disableGivesPlayersInTheGameTheLobbyItemsAndSidebar() throws Exception {
		TestServer s = TestServer.game(dir);
		// Disabling while Alice and Bob are in a started game is expected to give them back the
		// lobby items and the stats sidebar.
		s.stop();
		has(s.run("Alice inv", "Alice board"), "1: PORK x1 \"Upgrades\"", "7: BOOK x1 \"Info\"", "Alice board: PQ Stats");
	}
}
