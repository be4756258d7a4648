/*
 * Applies one-time default settings to the map variables from the world tick. onWorldTick runs
 * execute at the end of every world tick. While serverUpdate is 0 or below, execute writes the
 * abandon limit, the cooldown, both feature switches and the spawn deviation, each synced right
 * after it is written. It then sets serverUpdate to 1, so later ticks skip the block.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import javax.annotation.Nullable;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class UpdateRunProcedure {
	@SubscribeEvent
	public static void onWorldTick(TickEvent.WorldTickEvent event) {
		// Only the END phase is handled, so the check runs once per tick for each world rather
		// than once per phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.world);
		}
	}

	/**
	 * Entry point for callers without an event; it passes null, which the private overload
	 * accepts.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		// Applies the default settings once, then marks the world as updated
		if (0 >= MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).serverUpdate) {
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindLimit = -1;
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			// 12096000 ticks / 72000 ticks per hour = 168 hours, which is 7 days. This uses the
			// same conversion as the cooldown command.
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindCooldown = 12096000;
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			// Island abandoning starts disabled, while the unlimited count set above only applies
			// once it is switched on.
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowIslandAbandoning = false;
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowCustomIslandSpawn = true;
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			// Deviation is 40% of distanceBetweenIslands rounded up, capped at 250. Spacing 500
			// gives 200; spacing 1000 gives 400, which is capped to 250.
			if (Math.ceil(MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).distanceBetweenIslands * 0.4) < 250) {
				MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).maxIslandSpawnDeviation = Math.ceil(MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).distanceBetweenIslands * 0.4);
				MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			} else {
				MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).maxIslandSpawnDeviation = 250;
				MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			}
			// Because the marker is set only after all defaults have been written, later ticks
			// leave any values changed by commands untouched.
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).serverUpdate = 1;
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
		}
	}
}
