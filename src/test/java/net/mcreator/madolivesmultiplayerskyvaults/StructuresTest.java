/*
 * Checks the blocks that setup places in the host's level and where /island and /visit land a
 * player, including the fallbacks used when a custom spawn or an island's ground is gone.
 */
package net.mcreator.madolivesmultiplayerskyvaults;

import static net.mcreator.madolivesmultiplayerskyvaults.Console.expect;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class StructuresTest {
	@TempDir
	Path world;

	/**
	 * Reads from the level the host created under Level.f_46428_, which is its only level.
	 */
	private static Block blockAt(Console console, int x, int y, int z) {
		return console.server.m_129880_(Level.f_46428_).m_8055_(new BlockPos(x, y, z)).m_60734_();
	}

	@Test
	void setupPlacesTheSpawnUnderTheNewWorldSpawn() throws Exception {
		Console console = Console.setUp(world);
		// Two points at Y 140 hold a block other than Blocks.f_50016_, while Y 141 above the spawn
		// holds it, matching the Y 141 at which carol lands.
		assertNotEquals(Blocks.f_50016_, blockAt(console, 11, 140, 11));
		assertNotEquals(Blocks.f_50016_, blockAt(console, 9, 140, 13));
		assertEquals(Blocks.f_50016_, blockAt(console, 11, 141, 11));
		expect(console.run("join carol"), "carol teleport: 11.5 141.0 11.5");
	}

	@Test
	void islandTeleportsTheOwnerOntoItAboutASecondLater() throws Exception {
		Console console = Console.setUp(world);
		// The island teleport waits for the 20th tick after /island. Once the island exists,
		// /island teleports at once.
		assertFalse(console.run("alice /island", "tick 19").contains("alice teleport"));
		expect(console.run("tick 1"), "alice teleport: 506.5 136.0 505.5");
		expect(console.run("alice /island"), "alice teleport: 506.5 136.0 505.5");
	}

	@Test
	void islandLandsOnASolidCustomSpawnElseOnTheDefaultSpot() throws Exception {
		Console console = Console.setUp(world);
		// The 100000 radius lets alice set her custom spawn near world spawn, roughly 700 blocks
		// from her island, because her island teleport has not yet run.
		String printed = console.run("alice /setcustomislandspawndistance 100000", "alice /island", "alice /setislandspawn", "tick 20");
		expect(printed, "alice chat: Your island spawn has been set to X=11.0, Y=141.5, Z=11.0.", "alice teleport: 11.0 141.5 11.0");
		expect(console.run("alice /allowcustomislandspawn false", "alice /island"), "alice teleport: 506.5 136.0 505.5");
		// Emptying the one block under the custom spawn makes the default island spot be used
		// instead.
		printed = console.run("alice /allowcustomislandspawn true", "fill 11 140 11 11 140 11 minecraft:air", "alice /island");
		expect(printed, "alice chat: Your custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead.",
				"alice teleport: 506.5 136.0 505.5");
	}

	@Test
	void visitsLandOnTheVisitedIsland() throws Exception {
		Console console = Console.setUp(world);
		expect(console.run("bob /island", "bob /allowvisits true", "alice /visit bob"), "alice teleport: 506.5 136.0 505.5");
		// With visits off, carol, who is not an operator, is refused, while alice's operator
		// permission overrides the setting.
		String printed = console.run("bob /allowvisits false", "join carol", "carol /visit bob", "alice /visit bob");
		expect(printed, "carol chat: This player has not enabled visits to their island.",
				"alice chat: This player has visitation disabled. Consent overwritten with operator permissions.", "alice teleport: 506.5 136.0 505.5");
	}

	@Test
	void anIslandWithoutGroundHasNoSpawnableSpace() throws Exception {
		Console console = Console.setUp(world);
		// Emptying Y 135 from 500 to 510 on X and Z removes the ground under the Y 136 landing
		// spot, so neither the delayed teleport nor bob's visit finds a place.
		String printed = console.run("alice /island", "alice /allowvisits true", "fill 500 135 500 510 135 510 minecraft:air", "tick 20", "bob /visit alice");
		expect(printed, "alice chat: Your island's spawn location appears to have no spawnable spaces. Please contact a server administrator.",
				"bob chat: Visit failed. Could not find any safe blocks to spawn on!");
		assertFalse(printed.contains(" teleport: "), printed);
	}
}
