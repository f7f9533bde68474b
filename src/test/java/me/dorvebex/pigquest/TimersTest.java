/*
 * Tests the plugin's timed tasks by advancing the scheduler at 20 ticks a second: the start
 * countdown, pig waves, the game timer with its payout or draw, and the weekly reset.
 */
package me.dorvebex.pigquest;

import static me.dorvebex.pigquest.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimersTest {
	@TempDir
	File dir;

	@Test
	void countdownAnnouncesAndStartsTheGame() throws Exception {
		TestServer s = TestServer.arena(dir);
		// Two joins start the countdown, which announces 30 seconds within the first 20 ticks.
		String out = s.run("Alice /pigquest join", "Bob /pigquest join", "tick 20");
		has(out, "Alice: [Pig Quest] 30 seconds until the game starts!");
		assertFalse(out.contains("Game has began"), out);
		// 600 more ticks pass the 30 seconds: Bob goes to Red and Alice to Blue, each gets the kit
		// with 25 arrows and a team chestplate, is sent to the team spawn, and sees 300 seconds
		// left.
		out = s.run("tick 600", "Bob inv", "Bob where", "Alice where", "Bob board");
		has(out, "Bob: [Pig Quest] 20 seconds until", "Bob: [Pig Quest] 4 seconds until", "Bob: [Pig Quest] 0 seconds until",
				"Game has began!", "Bob: >>>> You have joined Red team!", "Alice: >>>> You have joined Blue team!", "7: ARROW x25",
				"chestplate: LEATHER_CHESTPLATE x1 \"Red Team\" [[Pig Quest]] RED", "Bob at world 10.0 64.0 10.0",
				"Alice at world 20.0 64.0 20.0", "Bob board: Team Scores\n  300 Time Left:");
		// The countdown gives a notice at 4 seconds but none at 5.
		assertFalse(out.contains("Bob: [Pig Quest] 5 seconds until"), out);
	}

	@Test
	void countdownStopsWithFewerThanTwoPlayers() throws Exception {
		TestServer s = TestServer.arena(dir);
		s.run("Alice /pigquest join", "Bob /pigquest join", "tick 20", "Bob /pigquest leave");
		// Bob's leave left one player, so the running countdown gives up.
		String out = s.run("tick 700");
		has(out, "PigQuest stopped running, since there are less than 2 players active");
		assertFalse(out.contains("Game has began"), out);
	}

	@Test
	void aRejoinBeforeTheNextSecondLeavesOneCountdown() throws Exception {
		TestServer s = TestServer.arena(dir);
		// Leaving and rejoining before the countdown's next second must not start a second
		// countdown, so the game begins once in 1300 ticks.
		String out = s.run("Alice /pigquest join", "Bob /pigquest join", "Bob /pigquest leave", "Bob /pigquest join", "tick 1300");
		assertEquals(1, out.split("Alice: \\[Pig Quest\\] Game has began!").length - 1, out);
	}

	@Test
	void pigWavesSpawnTwoPigsAtTheCentre() throws Exception {
		TestServer s = TestServer.game(dir);
		// 620 ticks after the start the first wave puts two pigs at the centre, out of a default
		// limit of 5.
		has(s.run("tick 620", "entities"), "30 seconds until the next pigs spawn..", "Pigs have spawned! [1 / 5]",
				"#3 Pig \"PigQuest\" at world 0.0 64.0 0.0", "#4 Pig \"PigQuest\" at world 0.0 64.0 0.0");
		has(s.run("tick 620"), "Pigs have spawned! [2 / 5]");
	}

	@Test
	void pigWavesStopAtTheLimit() throws Exception {
		TestServer s = TestServer.game(dir, "Pig-Spawn-Limit: 1");
		has(s.run("tick 620"), "Pigs have spawned! [1 / 1]", "No more pigs will spawn!");
		// Once the limit is reached no wave follows.
		assertFalse(s.run("tick 1240").contains("pigs spawn"));
	}

	@Test
	void gameTimerCountsThePigsOnWoolAndPaysTheWinner() throws Exception {
		TestServer s = TestServer.game(dir);
		// Pig #3 is moved over the red wool at block 10 63 10.
		s.run("tick 620", "entity 3 10.5 64 10.5");
		// Within a second Red's score counts that pig.
		has(s.run("tick 20", "Bob board"), "Time Left:", "\n  1 Red Team");
		// 6000 ticks are the 300 seconds of play; the winning team's members get 15 Pork (Bob 100
		// to 115) and everyone returns to the leave point with the lobby items.
		String out = s.run("tick 6000", "Alice where", "Alice inv", "Alice board");
		has(out, "Game has ended!", "Red Team won!", "Bob: [Pig Quest] You get 15 Pork for being in the winning team",
				"Alice at world 5.0 64.0 5.0", "1: PORK x1 \"Upgrades\"", "Alice board: PQ Stats");
		assertFalse(out.contains("Alice: [Pig Quest] You get 15 Pork"), out);
		has(s.file("pb.yml"), "Bob: 115", "Alice: 100");
		has(s.run("Alice /pigquest join", "Bob /pigquest join", "tick 620"), "Game has began!");
	}

	@Test
	void aLateJoinerIsNotPaidAndTheGameEndsOnce() throws Exception {
		TestServer s = TestServer.game(dir);
		s.run("tick 620", "join Carl", "Carl /pigquest join", "entity 3 10.5 64 10.5");
		String out = s.run("tick 6100", "Carl where");
		// 6100 ticks run past the end, yet Bob is paid once; Carl, who joined late, gets nothing
		// but is still sent to the leave point.
		assertEquals(1, out.split("Bob: \\[Pig Quest\\] You get 15 Pork").length - 1, out);
		has(out, "Carl at world 5.0 64.0 5.0");
		has(s.file("pb.yml"), "Bob: 115", "Carl: 100");
	}

	@Test
	void aGameWithoutAWinnerIsADraw() throws Exception {
		// Game-Time 1 ends the game within 1300 ticks, and with no pig on wool nobody wins.
		String out = TestServer.game(dir, "Game-Time: 1").run("tick 1300");
		has(out, "It was a draw!");
		assertFalse(out.contains("You get 15 Pork"), out);
	}

	@Test
	void weeklyResetAdvancesTheTeamOfTheWeekOnce() throws Exception {
		TestServer s = TestServer.arena(dir);
		// 12096000 ticks are seven days at 20 ticks a second; afterwards Alice's sidebar is gone
		// and a new joiner's entry scored 2 shows Yellow.
		String out = s.run("tick 12096000", "tick 100", "Alice board", "join Carl", "Carl board");
		has(out, "Alice: [Pig Quest] 0 TOTW resetting..", "Alice board: null", "2 Yellow Team");
		assertEquals(1, out.split("Alice: \\[Pig Quest\\] PigQuest stopped running").length - 1, out);
	}

	@Test
	void theWeeklyResetEmptiesTheJoinCount() throws Exception {
		TestServer s = TestServer.arena(dir);
		// Alice's join before the reset no longer counts, so after it she can join again and, with
		// Bob, start a game.
		s.run("Alice /pigquest join", "tick 12096000", "tick 40", "Alice /pigquest join", "tick 40", "Bob /pigquest join");
		has(s.run("tick 700"), "Game has began!");
	}
}
