/*
 * Handles a command that sets the map-wide maxIslands cap from the "ammount" argument, rounded
 * down to a whole number. It syncs the map variables and tells the issuing player the new cap.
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

public class SetMaxIslandsProcedureProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// Math.floor rounds down: 4.9 stores 4.0, and -0.5 stores -1.0. The message below rounds
		// the argument the same way, so it always matches the stored value.
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).maxIslands = Math.floor(DoubleArgumentType.getDouble(arguments, "ammount"));
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent(("New islands will nolonger be generated if there are already " + Math.floor(DoubleArgumentType.getDouble(arguments, "ammount")) + " or more present. This does not affect existing islands if set to less than the current ammount.")), false);
	}
}
