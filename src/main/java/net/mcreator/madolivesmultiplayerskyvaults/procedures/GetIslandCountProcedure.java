/*
 * Reports the world-wide number of generated islands, read from the shared map variables, to the
 * sender when it is a Player.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class GetIslandCountProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// islandCount is a double, so a count of three prints as 3.0.
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(
					new TextComponent("Number of islands generated: "
							+ ((MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandCount))),
					(false));
	}
}
