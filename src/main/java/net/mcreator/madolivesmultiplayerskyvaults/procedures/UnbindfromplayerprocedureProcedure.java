/*
 * Handles an operator command that detaches each selected player from their island. For every
 * target of the "player" argument, it copies the island X/Z into the previous-island fields and
 * zeroes the island coordinates and custom spawn. It also clears the custom-spawn flag, resets the
 * respawn point to the world spawn, and messages both the sender and the target. If the selector
 * fails to resolve, the exception is caught and its message is sent to the sender.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class UnbindfromplayerprocedureProcedure {
	/**
	 * entity is the command sender, who receives the confirmation and error messages; the targets
	 * come from arguments. A null sender therefore returns before any target is touched.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		try {
			// The selector may resolve to several players, and each is processed fully in turn. If
			// resolution throws CommandSyntaxException, this happens before the loop starts, so no
			// target is changed.
			for (Entity entityiterator : EntityArgument.m_91461_(arguments, "player")) {
				{
					// The copy into the previous-island fields must come before the zeroing below;
					// otherwise it would save 0 instead of the old position.
					double _setval = entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables()).playerIslandX;
					entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerPreviousIslandX = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
				{
					double _setval = entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables()).playerIslandZ;
					entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerPreviousIslandZ = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
				{
					// A zero playerIslandZ is what SetIslandSpawnProcedureProcedure treats as
					// having no island, so after this reset that command refuses to set a spawn.
					double _setval = 0;
					entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerIslandX = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
				{
					double _setval = 0;
					entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerIslandZ = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
				{
					// The custom spawn coordinates and flag are reset along with the island, so no
					// stale custom spawn survives the unbind.
					double _setval = 0;
					entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerCustomSpawnX = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
				{
					double _setval = 0;
					entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerCustomSpawnY = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
				{
					double _setval = 0;
					entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerCustomSpawnZ = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
				{
					boolean _setval = false;
					entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerHasCustomSpawn = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
				// Reset the player's respawn point to the world spawn
				if (entityiterator instanceof ServerPlayer _serverPlayer)
					_serverPlayer.m_9158_(Level.f_46428_,
							new BlockPos(world.m_6106_().m_6789_(), world.m_6106_().m_6527_(), world.m_6106_().m_6526_()),
							_serverPlayer.m_146908_(), true, false);
				// The sender gets one message per target; a sender who is also a target receives
				// both messages.
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(("You have unbound " + entityiterator.m_5446_().getString() + " from their item. They can now use \"/island\" to create a fresh island again.")), false);
				if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent("You have unbound from your island by an operator. You can now use \"/island\" to create a fresh island again."), false);
			}
		} catch (CommandSyntaxException e) {
			// The stack trace goes to the log, and the exception text goes to the sender.
			e.printStackTrace();
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent(e.getMessage()), false);
		}
	}
}
