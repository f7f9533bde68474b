/*
 * Tests the plugin's event handlers by replaying player actions through the console: joining and
 * quitting, the lobby and kit items, the upgrade menu, signs, drops, hits, kills, and scoring by
 * carrying a pig onto a team spawn. Each test builds its own server in a fresh folder, mostly the
 * prepared arena or a started game with Bob on Red and Alice on Blue.
 */
package me.dorvebex.pigquest;

import static me.dorvebex.pigquest.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListenersTest {
	@TempDir
	File dir;

	@Test
	void joiningTheServerGivesBalanceJoinSpawnLobbyItemsAndSidebar() throws Exception {
		TestServer s = TestServer.arena(dir);
		String out = s.run("join Carl", "Carl where", "Carl inv", "Carl board");
		// A first join creates a 100 Pork balance, places the player at the join point 1 64 1 and
		// builds the sidebar, whose entry scored 2 reads Red Team.
		has(out, "Carl: New balance created! it is 100 Pork", "Carl at world 1.0 64.0 1.0", "1: PORK x1 \"Upgrades\"",
				"3: PAPER x1 \"Stats\"", "5: MINECART x1 \"Play!\"", "7: BOOK x1 \"Info\"",
				"Carl board: PQ Stats\n  9 Balance:\n  8  100 Pork", "2 Red Team");
		// No line may show 0 Pork, so the sidebar must be built after the new balance exists.
		assertFalse(out.contains(" 0 Pork"), out);
		// Rejoining finds the stored balance instead of creating one.
		has(s.run("quit Carl", "join Carl"), "Carl: Your balance is 100 Pork");
	}

	@Test
	void quittingInTheGameLowersTheCount() throws Exception {
		TestServer s = TestServer.game(dir);
		has(s.run("quit Bob", "Alice /pigquest info"), "[ 1 ] Bob has left the game!", "In Game: 1");
	}

	@Test
	void lobbyItemsOpenTheMenuJoinAndAnswer() throws Exception {
		TestServer s = TestServer.arena(dir);
		// Slots 1, 3, 7 and 5 hold Upgrades, Stats, Info and Play; Stats and Info only answer
		// Unavailable, and Play joins the game.
		has(s.run("Bob hold 1", "Bob use", "Bob hold 3", "Bob use", "Bob hold 7", "Bob use", "Bob hold 5", "Bob use"),
				"Bob: Upgrades Menu", "Bob opened       InGame Upgrades\n  0: ARROW x1 \"More Arrows\"", "Bob: Unavailable\nBob: Unavailable",
				"Bob joined the game [1/8 ]");
	}

	@Test
	void upgradeMenuSellsOnceWithTheBalanceCheck() throws Exception {
		TestServer s = TestServer.arena(dir);
		// Prices follow from the balances: 100 Pork is 100 short of 200, then 1100 - 200 = 900,
		// 900 - 310 = 590 and 590 - 500 = 90, and a second click on slot 0 is refused.
		String out = s.run("Bob hold 1", "Bob use", "Bob click 0", "Alice /pigquest givepork Bob 1000", "Bob use", "Bob click 0",
				"Bob use", "Bob click 0", "Bob use", "Bob click 13", "Bob use", "Bob click 26", "Bob inv");
		has(out, "Insufficient balance! you are short of 100 Pork", "Successfully purchased upgrade! your new balance is 900 Pork",
				"You already have that item purchased!", "your new balance is 590 Pork", "your new balance is 90 Pork");
		// The console prints "took" only for an uncancelled click, so every menu click must be
		// cancelled.
		assertFalse(out.contains("took"), out);
		has(s.file("pb.yml"), "Bob: 90");
	}

	@Test
	void upgradesGiveArrowsPorkPerKillAndFurtherPigs() throws Exception {
		TestServer s = TestServer.arena(dir);
		s.run("Alice /pigquest givepork Bob 1000", "Bob hold 1", "Bob use", "Bob click 0", "Bob use", "Bob click 13", "Bob use",
				"Bob click 26", "Alice /pigquest join", "Bob /pigquest join", "tick 620");
		// The upgrades raise the kit's 25 arrows to 45 and the 5 Pork a kill pays to 8.
		has(s.run("Bob inv", "Bob kill Alice"), "7: ARROW x45", "Bob: [Pig Quest] You have received 8");
		s.run("tick 620", "Bob move 0 64 0", "Bob hold 1", "Bob useentity 3", "Bob hold 3", "Bob use");
		// At yaw 0 the throw goes along +Z at 13, against 3 without the upgrade in the kit test.
		has(s.run("entities"), "#3 Pig \"PigQuest\" at world 0.0 64.0 0.0 velocity 0.000,0.000,13.000");
	}

	@Test
	void signsBecomeJoinAndLeaveSigns() throws Exception {
		TestServer s = TestServer.arena(dir);
		// Sign text is split at '|' into four lines; a join sign shows the game count, and an
		// unknown second line is marked InValid Args.
		has(s.run("Alice sign 3 64 3 [PigQuest]|join||", "Alice sign 4 64 4 [PigQuest]|leave||", "Alice sign 6 64 6 [PigQuest]|||"),
				"Created join sign!", "[PigQuest] | Join | Right Click | 0", "Created leave sign!", "[PigQuest] | Leave | Right Click",
				"Invalid arguments!", "[PigQuest] | [Join/Leave] | InValid Args");
		has(s.run("Bob use 3 64 3", "Bob use 4 64 4"), "Bob joined the game [1/8 ]", "Bob left the game [0/8 ]");
	}

	@Test
	void kitItemsCarryAndThrowThePigAndStayInTheKit() throws Exception {
		TestServer s = TestServer.game(dir);
		// The extra 620 ticks spawn pigs #3 and #4 at the centre 0 64 0, where Bob stands to reach
		// them.
		s.run("tick 620", "Bob move 0 64 0");
		has(s.run("Bob hold 1", "Bob useentity 3", "entities"), "Throw the pig back to Red", "#2 Bob at world 0.0 64.0 0.0 carrying #3");
		// Yaw -90 faces +X, so the thrown pig moves at 3 along X.
		has(s.run("Bob move 1 64 1 -90 0", "Bob hold 3", "Bob use", "entities"),
				"#3 Pig \"PigQuest\" at world 1.0 64.0 1.0 velocity 3.000,0.000,0.000");
		has(s.run("Bob hold 5", "Bob use", "Bob drop", "Bob hit 4"), "effect BOW_FIRE", "Don't drop the PigQuest Bow",
				"Bob keeps BOW", "You cannot hit PigQuest pigs!", "Bob could not hit #4 Pig");
	}

	@Test
	void itemsDropWhenItemDropIsFalse() throws Exception {
		// With Item-Drop set to false the drop is not cancelled.
		TestServer s = TestServer.arena(dir, "Item-Drop: false");
		has(s.run("Bob hold 1", "Bob drop"), "Bob dropped PORK");
	}

	@Test
	void friendlyFireIsCancelledAndFivePlayersWrapToRed() throws Exception {
		TestServer s = TestServer.arena(dir);
		String out = s.run("join Carl", "join Dave", "join Erin", "Alice /pigquest join", "Bob /pigquest join", "Carl /pigquest join",
				"Dave /pigquest join", "Erin /pigquest join", "tick 620");
		// Five players over four teams give Red twice, so assignment wraps back to Red.
		assertEquals(2, out.split("You have joined Red team!").length - 1, out);
		// Erin and Dave are expected on one team, so the hit is cancelled and both are told.
		has(s.run("Erin hit Dave"), "Erin: [Pig Quest] You cannot friendly fire!", "Dave: [Pig Quest] Erin Tried to hit you",
				"Erin could not hit");
	}

	@Test
	void aKillPaysTheKillerAndCountsKills() throws Exception {
		TestServer s = TestServer.arena(dir);
		// The killer gets 5 Pork (100 to 105) and data.yml keeps kill counts, the victim's falling
		// to -1.
		has(s.run("Alice kill Bob"), "Alice: [Pig Quest] You have received 5", "Bob: You were killed by Alice");
		has(s.file("pb.yml"), "Alice: 105");
		has(s.file("data.yml"), "AliceKills: 1", "BobKills: -1");
	}

	@Test
	void deathInTheGameDropsNothingAndRespawnsWithTheKitAtTheTeamSpawn() throws Exception {
		TestServer s = TestServer.game(dir);
		String out = s.run("Alice kill Bob", "Bob where", "Bob inv", "entities");
		has(out, "Bob: You have died! Respawning..", "Bob at world 10.0 64.0 10.0", "1: MINECART x1 \"Pig Transport\"",
				"3: IRON_SWORD x1 \"Sword\"", "5: BOW x1 \"PigQuest Bow\"");
		// No Item entity in the listing means the death left nothing on the ground.
		assertFalse(out.contains("Item"), out);
	}

	@Test
	void carryingAPigOntoTheOwnSpawnScoresForTheCarrierOnly() throws Exception {
		TestServer s = TestServer.game(dir);
		s.run("tick 620", "Bob move 0 64 0", "Bob hold 1", "Bob useentity 3");
		// Each move is made twice because the console fires the move event before teleporting, so
		// the handler sees the spawn only on the second move; Alice carries no pig and scores
		// nothing.
		assertFalse(s.run("Alice move 10 64 10", "Alice move 10 64 10").contains("Points"));
		has(s.run("Bob move 10 64 10", "Bob move 10 64 10", "Alice board"), "Bob: Your team now has 1 Points",
				"Alice board: Team Scores\n  269 Time Left:\n  10 ----------\n  1 Red Team");
		// Using the same pig and stepping on the spawn again scores nothing more.
		assertFalse(s.run("Bob useentity 3", "Bob move 10 64 10").contains("Points"));
	}

	@Test
	void greenAndYellowCarriersScoreOnTheirOwnSpawn() throws Exception {
		TestServer s = TestServer.arena(dir);
		// With four players the wave's pigs are #5 and #6; 1240 ticks cover the countdown and the
		// first wave.
		s.run("join Carl", "join Dave", "Alice /pigquest join", "Bob /pigquest join", "Carl /pigquest join", "Dave /pigquest join",
				"tick 1240", "Dave move 0 64 0", "Dave hold 1", "Dave useentity 5", "Carl move 0 64 0", "Carl hold 1",
				"Carl useentity 6");
		// Dave scores on the green spawn 40 64 40 and Carl on the yellow 30 64 30.
		has(s.run("Dave move 40 64 40", "Dave move 40 64 40", "Carl move 30 64 30", "Carl move 30 64 30"),
				"Dave: Your team now has 1 Points", "Carl: Your team now has 1 Points");
	}
}
