/*
 * Checks that settings, setup and islands survive a stop and restart on the same world folder, and
 * that island data survives a kill and respawn.
 */
package net.mcreator.madolivesmultiplayerskyvaults;

import static net.mcreator.madolivesmultiplayerskyvaults.Console.expect;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersistenceTest {
	@TempDir
	Path world;

	@Test
	void aRestartKeepsTheSetupTheSettingsAndTheIslands() throws Exception {
		// The 20 ticks let the delayed island teleport run before stop saves the level and player
		// data.
		Console.setUp(world).run("alice /setmaxislands 7", "alice /allowislandabandoning true", "alice /island", "tick 20", "stop");
		// The host keeps operators only in memory, so alice is made one again after the restart.
		String printed = new Console(world).run("join alice", "op alice", "alice /setupmulitplayerskyvaults", "alice /listskyvaultssettings", "alice /island",
				"alice /getislandcount");
		expect(printed, "alice teleport: 11.5 141.0 11.5", "alice chat: Setup can not be run as the plugin has already completed setup.",
				"alice chat: Maximum number of islands: 7.0", "alice chat: Allow island abandoning: true", "alice teleport: 506.5 136.0 505.5",
				"alice chat: Number of islands generated: 1.0");
		assertFalse(printed.contains("Your Island has been created"), printed);
	}

	@Test
	void aKilledPlayerComesBackAtTheIslandWithItsVariables() throws Exception {
		Console console = Console.setUp(world);
		console.run("alice /island", "tick 20");
		// The respawn puts alice at her island's respawn point, 506 136 505, plus 0.5 on X and Z.
		expect(console.run("kill alice", "alice /findplayerisland alice"), "alice teleport: 506.5 136.0 505.5", "alice chat: alice's island is located at X=500.0, Z=500.0.");
	}
}
