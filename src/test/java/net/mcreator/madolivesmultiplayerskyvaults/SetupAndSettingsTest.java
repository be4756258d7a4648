/*
 * Drives the setup and settings commands through a Console on a temporary world folder and checks
 * the chat, teleport and error lines it prints. The first three tests start from an empty Console
 * and join and op players themselves, while the other four start from Console.setUp. The last test
 * also captures standard error, where one failed player lookup is reported.
 */
package net.mcreator.madolivesmultiplayerskyvaults;

import static net.mcreator.madolivesmultiplayerskyvaults.Console.expect;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

class SetupAndSettingsTest {
	@TempDir
	Path world;

	@Test
	void setupMovesTheWorldSpawnOnceAndListsTheSettings() throws Exception {
		Console console = new Console(world);
		String printed = console.run("join alice", "join bob", "op alice", "alice /setupmulitplayerskyvaults", "join carol", "alice /setupmulitplayerskyvaults",
				"alice /listskyvaultssettings");
		// Setup moves players already online to exactly 11.0 141.0 11.0, while a later join adds
		// 0.5 to X and Z, which is why carol lands at 11.5.
		expect(printed, "alice chat: Setup has been completed!", "alice teleport: 11.0 141.0 11.0", "bob teleport: 11.0 141.0 11.0", "carol teleport: 11.5 141.0 11.5",
				"alice chat: Setup can not be run as the plugin has already completed setup.", "alice chat: Current 'Mulitplayer Skyvaults' Settings:",
				"alice chat: Distance Between islands: 500.0 blocks", "alice chat: Maximum number of islands: 1000.0");
	}

	@Test
	void setupAwayFromTheOriginMovesPlayersToTheNewWorldSpawn() throws Exception {
		Console console = new Console(world);
		// With the spawn given as 1000, 64, -300, setup lands players at 1011 141 -289: X and Z
		// keep the +11 offset seen from the origin, and Y is 141 either way.
		console.server.m_129880_(Level.f_46428_).m_6106_().m_7250_(new BlockPos(1000, 64, -300), 0);
		expect(console.run("join alice", "op alice", "alice /setupmulitplayerskyvaults"), "alice teleport: 1011.0 141.0 -289.0");
	}

	@Test
	void defaultSettingsAreInForceAfterTheFirstTick() throws Exception {
		// Setup is never run here, yet the settings are listed.
		String printed = new Console(world).run("join alice", "op alice", "alice /listskyvaultssettings");
		expect(printed, "alice chat: Allow custom island spawns: true", "alice chat: Maximum custom island spawn radius: 200.0 blocks",
				"alice chat: Allow island abandoning: false", "alice chat: Island abandoning limit: -1.0 times",
				"alice chat: Island abandoning cooldown: 7.0 days, 0.0 hours & 0.0 minutes.");
	}

	@Test
	void eachSettingCommandAnswersAndIsListed() throws Exception {
		Console console = Console.setUp(world);
		// The cooldown argument counts hours, so 1.5 is echoed as 0 days, 1 hour and 30 minutes.
		String printed = console.run("alice /setdistancebetweenislands 1000", "alice /setmaxislands 5", "alice /setfirstislandlocation 100 200",
				"alice /setcustomislandspawndistance 30", "alice /setislandabandoncooldown 1.5", "alice /setislandabandonlimit 3", "alice /listskyvaultssettings");
		expect(printed, "alice chat: New islands will now be generated 1000.0 blocks away from the nearest existing island. Previously generated islands are not affected by this.",
				"alice chat: New islands will nolonger be generated if there are already 5.0 or more present. This does not affect existing islands if set to less than the current ammount.",
				"alice chat: The first Sky Vault island will now generate at X=100.0, Z=200.0.",
				"alice chat: Custom island spawn can now only be set within 30.0 blocks from the original island spawn (ignoring Y distance).",
				"alice chat: The cooldown for abandoning islands has been set to: 0.0 days, 1.0 hours & 30.0 minutes.",
				"alice chat: Players can now abandon upto 3.0 islands (if enabled).", "alice chat: Distance Between islands: 1000.0 blocks",
				"alice chat: Maximum number of islands: 5.0", "alice chat: Maximum custom island spawn radius: 30.0 blocks",
				"alice chat: Island abandoning limit: 3.0 times", "alice chat: Island abandoning cooldown: 0.0 days, 1.0 hours & 30.0 minutes.");
	}

	@Test
	void anOperatorUnbindsAndRestoresAnotherPlayer() throws Exception {
		Console console = Console.setUp(world);
		// bob has built no island in this test, so after the unbind succeeds there are no previous
		// coordinates to restore.
		String printed = console.run("alice /unbindislandfromplayer bob", "alice /restorepreviousislandtoplayer bob");
		expect(printed, "alice chat: You have unbound bob from their item. They can now use \"/island\" to create a fresh island again.",
				"bob chat: You have unbound from your island by an operator. You can now use \"/island\" to create a fresh island again.",
				"alice chat: This player does not have any known previous island coordinates!");
	}

	@Test
	void aPlayerWithoutAnIslandIsAnswered() throws Exception {
		Console console = Console.setUp(world);
		String printed = console.run("bob /setislandspawn", "bob /visit alice", "bob /nevermindolive");
		expect(printed, "bob chat: You do not currently have an island to set a custom spawn for!", "bob chat: This player has not enabled visits to their island.",
				"bob chat: The is nothing to deny... But thanx for letting me know?");
	}

	@Test
	void mistakesAreAnsweredNotCrashedOn() throws Exception {
		Console console = Console.setUp(world);
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// The lookup for nobody throws a CommandSyntaxException whose report lands on standard
		// error, so the stream is captured here and restored in finally for later tests.
		System.setErr(new PrintStream(log, true));
		String printed;
		try {
			// 20 is below the 50 minimum. bob's line is answered as unknown, which is how the
			// host's dispatcher answers when every node that could match hides itself from the
			// source. A bare skyvaults is incomplete for alice and the console alike.
			printed = console.run("alice /setdistancebetweenislands 20", "alice /visit nobody", "bob /setmaxislands 5", "alice /skyvaults", "skyvaults",
					"alice /listskyvaultssettings");
		} finally {
			System.setErr(err);
		}
		expect(printed, "alice error: The number may not be below 50.0, found 20.0", "bob error: Unknown or incomplete command: setmaxislands 5",
				"alice error: Unknown or incomplete command: skyvaults", "console error: Unknown or incomplete command: skyvaults",
				"alice chat: Distance Between islands: 500.0 blocks", "alice chat: Maximum number of islands: 1000.0");
		expect(log.toString(), "com.mojang.brigadier.exceptions.CommandSyntaxException: No player was found");
		// The failed visit must leave alice where she is.
		assertFalse(printed.contains("alice teleport"), printed);
	}
}
