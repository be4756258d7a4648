/*
 * Checks where a visit lands when the owner has a custom spawn, and how unbinding and restoring an
 * island set a player's respawn point.
 */
package net.mcreator.madolivesmultiplayerskyvaults;

import static net.mcreator.madolivesmultiplayerskyvaults.Console.expect;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;

class VisitedSpawnAndRestoredRespawnTest {
	@TempDir
	Path world;

	@Test
	void visitorsLandOnTheVisitedPlayersCustomSpawn() throws Exception {
		Console console = Console.setUp(world);
		// bob sets his custom spawn near world spawn before his delayed teleport runs. alice's
		// island, built second, lies at X 1000, 500 blocks east of bob's at 500.
		String printed = console.run("alice /setcustomislandspawndistance 100000", "bob /island", "bob /setislandspawn", "tick 20", "alice /island", "tick 20",
				"bob /allowvisits true", "alice /visit bob");
		expect(printed, "bob chat: Your island spawn has been set to X=11.0, Y=141.5, Z=11.0.", "alice teleport: 1006.5 136.0 505.5");
		// Searching only the text after alice's own island teleport shows that the visit made a
		// later teleport, to bob's custom spawn.
		expect(printed.substring(printed.indexOf("alice teleport: 1006.5")), "alice teleport: 11.0 141.5 11.0");
		printed = console.run("alice /island", "bob /allowvisits false", "alice /visit bob");
		expect(printed, "alice chat: This player has visitation disabled. Consent overwritten with operator permissions.", "alice teleport: 11.0 141.5 11.0");
	}

	@Test
	void restoringAnIslandMovesTheRestoredPlayersRespawnPoint() throws Exception {
		Console console = Console.setUp(world);
		console.run("bob /island", "alice /island", "alice /unbindislandfromplayer bob");
		// Unbinding sends bob's respawn point back to the world spawn that setup made, 11 141 11.
		assertEquals(new BlockPos(11, 141, 11), console.player("bob").getRespawnPosition());
		expect(console.run("alice /restorepreviousislandtoplayer bob"), "bob chat: You can now travel to your previous island using /island instead of your current one.");
		// Restoring gives bob his first island's point, 500 136 500, and leaves alice's at 1006
		// 136 505.
		assertEquals(new BlockPos(500, 136, 500), console.player("bob").getRespawnPosition());
		assertEquals(new BlockPos(1006, 136, 505), console.player("alice").getRespawnPosition());
	}
}
