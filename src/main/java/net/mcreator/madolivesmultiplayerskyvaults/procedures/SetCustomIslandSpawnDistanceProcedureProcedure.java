/*
 * Stores the "distance" command argument as maxIslandSpawnDeviation in the shared map variables,
 * syncs it, and tells a Player caller the new limit. Unlike the distance between islands, the
 * value is kept as given with no rounding, so 12.5 stays 12.5.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SetCustomIslandSpawnDistanceProcedureProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).maxIslandSpawnDeviation = DoubleArgumentType.getDouble(arguments, "distance");
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
		// The argument is read again for the reply, giving the same value that was just stored.
		// The two lines are sent in this order.
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent(("" + "Custom island spawn can now only be set within " + DoubleArgumentType.getDouble(arguments, "distance") + " blocks from the original island spawn (ignoring Y distance).")), false);
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent(("" + "This change does not affect existing custom island spawns!")), false);
	}
}
