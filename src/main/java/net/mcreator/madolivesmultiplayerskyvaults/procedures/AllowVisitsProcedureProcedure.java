/*
 * Handles a command that stores the caller's own playerAllowsVisits choice, taken from the boolean
 * argument "choice", in its player-variables capability and reports it.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class AllowVisitsProcedureProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		{
			// Unlike the map-wide settings, this is per player. If the entity has no capability,
			// ifPresent skips the write and the sync, yet the confirmation below is still chosen
			// from the argument.
			boolean _setval = BoolArgumentType.getBool(arguments, "choice");
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerAllowsVisits = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Branches on the argument, not on the stored field.
		if (BoolArgumentType.getBool(arguments, "choice")) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Players can now freely visit your island. This does not override landclaims from other plugins/mods."), (false));
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Players can nolonger freely visit your island."), (false));
		}
	}
}
