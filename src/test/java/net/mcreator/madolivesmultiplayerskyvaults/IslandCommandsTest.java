/*
 * Exercises the island commands end to end through Console: player commands are typed into a
 * server on a temporary world, and the chat lines it prints are checked. Most tests start from
 * Console.setUp, where alice is an operator who has run the setup and bob has joined. The expected
 * lines pin down the island grid arithmetic, the invite and visit rules, and the abandon
 * confirmation, limit and cooldown.
 */
package net.mcreator.madolivesmultiplayerskyvaults;

import static net.mcreator.madolivesmultiplayerskyvaults.Console.expect;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;

class IslandCommandsTest {
	/**
	 * JUnit gives each test its own empty directory, so no island data carries over between tests.
	 */
	@TempDir
	Path world;

	@Test
	void islandIsMadeOnlyAfterSetupAndUpToTheMaximum() throws Exception {
		Console console = new Console(world);
		// Before setup, /island is refused even though alice is online.
		expect(console.run("join alice", "alice /island"), "alice chat: The multiplayer skyvaults mod has not been set up yet.");
		// With the maximum lowered to 2, alice and bob get islands and carol, the third, is
		// refused.
		String printed = console.run("join bob", "join carol", "op alice", "alice /setupmulitplayerskyvaults", "alice /setmaxislands 2", "alice /island", "bob /island",
				"carol /island", "alice /getislandcount", "alice /findplayerisland bob", "alice /findplayerisland carol");
		expect(printed, "alice chat: Your Island has been created at X=500.0, Z=500.0. You will be teleported shortly!",
				"bob chat: Your Island has been created at X=1000.0, Z=500.0. You will be teleported shortly!",
				"carol chat: The server has reached the maximum Vault Island count. Contact a server administrator.", "alice chat: Number of islands generated: 2.0",
				"alice chat: bob's island is located at X=1000.0, Z=500.0.", "alice chat: carol does not have an island yet!");
		// The respawn point is offset from the island origin: alice's island at X=500, Z=500 gives
		// a respawn block at (506, 136, 505).
		assertEquals(new BlockPos(506, 136, 505), console.player("alice").getRespawnPosition());
	}

	@Test
	void islandsFillARowThenStartTheNextAndFixTheFirstLocation() throws Exception {
		Console console = Console.setUp(world);
		// The second island does not go on to X=10100. Instead it opens a new row back at X=9600
		// and 500 blocks further in Z (Z=600). Changing the first location after any island exists
		// is refused.
		String printed = console.run("alice /setfirstislandlocation 9600 100", "alice /island", "bob /island", "alice /setfirstislandlocation 0 100");
		expect(printed, "alice chat: Your Island has been created at X=9600.0, Z=100.0. You will be teleported shortly!",
				"bob chat: Your Island has been created at X=9600.0, Z=600.0. You will be teleported shortly!",
				"alice chat: The first island has already been generated. You may nolonger change these variables!");
	}

	@Test
	void anInviteIsAcceptedOrDenied() throws Exception {
		Console console = Console.setUp(world);
		// Order matters: bob cannot invite while he has no island, and alice creates hers before
		// inviting. Carol's invite to bob fails because alice's is still pending when she tries.
		String printed = console.run("join carol", "bob /invitetoisland alice", "alice /island", "alice /invitetoisland alice", "alice /invitetoisland bob",
				"carol /island", "carol /invitetoisland bob", "bob /acceptislandinvite", "alice /findplayerisland bob");
		expect(printed, "bob chat: Invite failed! You do not have an island yet.", "alice chat: Invite failed! You can not invite yourself.",
				"bob chat: alice invited you to join their island permanently.", "alice chat: Invite sucessfully send to bob",
				"carol chat: bob already has a pending invite. Try again later!", "bob chat: The island invite of alice has been accepted!",
				"alice chat: bob has accepted your island invite!", "alice chat: bob's island is located at X=500.0, Z=500.0.");
		// After the accept, a fresh invite is denied. The cleared invite means the next accept and
		// the next deny both find nothing pending.
		printed = console.run("alice /invitetoisland bob", "bob /denyislandinvite", "bob /acceptislandinvite", "bob /denyislandinvite");
		expect(printed, "bob chat: The island invite of alice has been denied!", "alice chat: bob has denied your island invite!",
				"bob chat: You have no pending island invites to accept.", "bob chat: You have no pending island invites to deny.");
	}

	@Test
	void visitsNeedConsentOrAnOperator() throws Exception {
		Console console = Console.setUp(world);
		String printed = console.run("join carol", "bob /island", "bob /allowvisits true", "carol /visit bob", "bob /allowvisits false", "carol /visit bob");
		expect(printed, "bob chat: Players can now freely visit your island. This does not override landclaims from other plugins/mods.",
				"bob chat: Players can nolonger freely visit your island.", "carol chat: This player has not enabled visits to their island.");
		// Counting occurrences shows only the second /visit was refused, so the first went through
		// while bob allowed visits.
		assertEquals(1, printed.split("has not enabled visits").length - 1, printed);
		// An operator's visit is not refused even with bob's visits switched off.
		assertFalse(console.run("alice /visit bob").contains("has not enabled visits"));
	}

	@Test
	void abandoningNeedsConfirmationAndThenWaitsForPlaytime() throws Exception {
		Console console = Console.setUp(world);
		expect(console.run("alice /island", "alice /abandonisland"), "alice chat: The server does not allow players to abandon their islands.");
		// 1200 ticks is one minute at 20 ticks per second. That is why the remaining cooldown
		// drops from 7.0 days to 6.0 days, 23.0 hours and 59.0 minutes between the last two lines.
		// The /imsureolive right after /nevermindolive finds nothing left to confirm.
		String printed = console.run("alice /allowislandabandoning true", "alice /abandonisland", "alice /nevermindolive", "alice /imsureolive", "alice /abandonisland",
				"alice /imsureolive", "alice /findplayerisland alice", "alice /abandonisland", "tick 1200", "alice /abandonisland");
		expect(printed, "alice chat: Players may now choose to abandon their islands and start fresh (within the set limitations).",
				"alice chat: Type \"/imsureolive\" to confirm or \"/nevermindolive\" to cancel this action.", "alice chat: The command has been cancled!",
				"alice chat: The is nothing to accept but my friendship. I appriciate it!",
				"alice chat: You have abandoned your island. You can now use \"/island\" to create a fresh island again.",
				"alice chat: alice does not have an island yet!", "alice chat: You cannot abandon your island yet as you have recently abandoned one",
				"alice chat: You can abandon your island again after 7.0 days, 0.0 hours & 0.0 minutes of playtime.",
				"alice chat: You can abandon your island again after 6.0 days, 23.0 hours & 59.0 minutes of playtime.");
	}

	@Test
	void aLimitOfAbandonsIsKeptAndAnEndedCooldownLetsAbandonAgain() throws Exception {
		Console console = Console.setUp(world);
		// The first confirmed abandon starts the 0.001 cooldown, and the next attempt is held
		// back. 72 ticks are enough in this test for the cooldown to end, so the confirmation
		// prompt appears again. The second confirmed abandon reaches the limit of 2, so the last
		// attempt reports the limit instead of a cooldown.
		String printed = console.run("alice /allowislandabandoning true", "alice /setislandabandonlimit 2", "alice /setislandabandoncooldown 0.001", "alice /abandonisland",
				"alice /imsureolive", "alice /abandonisland", "tick 72", "alice /abandonisland", "alice /imsureolive", "tick 72", "alice /abandonisland");
		expect(printed, "alice chat: You can abandon your island again after 0.0 days, 0.0 hours & 1.0 minutes of playtime.",
				"alice chat: Are you sure you want to abandon your current island? This cannot be undone without operator assistance!",
				"alice chat: You can nolonger abandon any islands as you have reached the abandon limit!");
	}

	@Test
	void customIslandSpawnsCanBeForbiddenAndAreKeptNearTheIsland() throws Exception {
		Console console = Console.setUp(world);
		// No ticks pass between /island and /setislandspawn, and the first request is refused as
		// too far from the original spawn. Once custom spawns are forbidden, the same request is
		// refused outright.
		String printed = console.run("alice /island", "alice /setislandspawn", "alice /allowcustomislandspawn false", "alice /setislandspawn");
		expect(printed, "alice chat: You are to far away from the island's origional spawn.",
				"alice chat: The maximum distance between the origional and custom spawn is set to: 200.0 blocks.",
				"alice chat: Players can nolonger set and use custom island spawns.", "alice chat: This server has custom island spawns disabled.");
	}

	@Test
	void islandGenerationResumesFromForcedCoordinatesOnceConfirmed() throws Exception {
		Console console = Console.setUp(world);
		// The first forced start is cancelled, so bob still gets the regular next spot at X=1000.
		// Only the confirmed second one moves carol's island to X=5500, Z=5000.
		String printed = console.run("join carol", "alice /island", "alice /forcegenfromcords 5000 5000", "alice /nevermindolive", "bob /island",
				"alice /forcegenfromcords 5000 5000", "alice /imsureolive", "carol /island");
		expect(printed, "alice chat: Do you want island generation to resume from: X=5000.0, Z=5000.0?",
				"bob chat: Your Island has been created at X=1000.0, Z=500.0. You will be teleported shortly!",
				"alice chat: The island generation coordinates have been set succesfully!",
				"carol chat: Your Island has been created at X=5500.0, Z=5000.0. You will be teleported shortly!");
	}
}
