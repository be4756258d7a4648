/*
 * Stages a request to move island generation to a given X and Z, without applying it. It writes a
 * pending-action tag and both coordinates into the sender's player-variables capability, syncing
 * after each write. It then sends four prompt lines that echo the coordinates and name the confirm
 * and cancel commands. No map variable is changed here, so the staged values matter only to code
 * that later reads playerConfirm, tempX and tempZ.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ForceGenFromCordsProcedureProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		{
			// The tag marks which action a later confirmation applies. Calling again overwrites
			// any earlier pending tag and coordinates.
			String _setval = ("ForceGenFromCords");
			// If the entity lacks the capability, ifPresent skips the write and the prompts below
			// are still sent.
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.playerConfirm = _setval;
						capability.syncPlayerVariables(entity);
					});
		}
		{
			double _setval = (DoubleArgumentType.getDouble(arguments, "X"));
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.tempX = _setval;
						capability.syncPlayerVariables(entity);
					});
		}
		{
			double _setval = (DoubleArgumentType.getDouble(arguments, "Z"));
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.tempZ = _setval;
						capability.syncPlayerVariables(entity);
					});
		}
		// X and Z are read again from the same command arguments, so the echoed values equal the
		// ones just stored.
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent(("Do you want island generation to resume from: X=" + (DoubleArgumentType.getDouble(arguments, "X")) + ", Z="
					+ (DoubleArgumentType.getDouble(arguments, "Z")) + "?")), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Islands will generate from this point towards positive X and Z."), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Make sure this does not accidentally generate over existing islands or your spawn!"), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Use' /imsureolive' or /nevermindolive' to confirm or cancle this action."), (false));
	}
}
