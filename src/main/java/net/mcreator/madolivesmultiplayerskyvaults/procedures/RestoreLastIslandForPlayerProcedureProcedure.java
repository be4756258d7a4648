/*
 * For each player picked by the "player" command argument, swaps the current and previous island
 * coordinates held in that player's variables and drops any custom island spawn. It also sets the
 * player's overworld respawn point at the restored island. The caller, passed as entity, gets the
 * status replies, and each target also gets its own two lines. A target whose previous Z is 0
 * counts as having no recorded previous island and is left as it is. If the selector cannot be
 * resolved, the CommandSyntaxException is printed and its message is sent to the caller.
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

public class RestoreLastIslandForPlayerProcedureProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The four temporaries are shared by all targets and are always filled before use in the
		// swap branch, so values from one target never reach the next.
		double prevXtemp = 0;
		double prevZtemp = 0;
		double curXtemp = 0;
		double curZtemp = 0;
		try {
			// The selector can resolve to several players, and each one is checked and swapped on
			// its own.
			for (Entity entityiterator : EntityArgument.m_91461_(arguments, "player")) {
				// Only the previous Z decides this: a value of 0 means nothing is recorded,
				// whatever the previous X holds.
				if ((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerPreviousIslandZ == 0) {
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("This player does not have any known previous island coordinates!"), false);
				} else {
					// All four values are read before any write, because the writes below
					// overwrite these same fields. With current (1000, 500) and previous (0,
					// -1000), the player ends with current (0, -1000) and previous (1000, 500).
					prevXtemp = (entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerPreviousIslandX;
					prevZtemp = (entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerPreviousIslandZ;
					curXtemp = (entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX;
					curZtemp = (entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ;
					{
						double _setval = prevXtemp;
						entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerIslandX = _setval;
							capability.syncPlayerVariables(entityiterator);
						});
					}
					{
						double _setval = prevZtemp;
						entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerIslandZ = _setval;
							capability.syncPlayerVariables(entityiterator);
						});
					}
					{
						double _setval = curXtemp;
						entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerPreviousIslandX = _setval;
							capability.syncPlayerVariables(entityiterator);
						});
					}
					{
						double _setval = curZtemp;
						entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerPreviousIslandZ = _setval;
							capability.syncPlayerVariables(entityiterator);
						});
					}
					{
						// The custom spawn coordinates are zeroed and playerHasCustomSpawn is set
						// to false, so any custom spawn tied to the island being left is dropped.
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
						boolean _setval = (false);
						entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerHasCustomSpawn = _setval;
							capability.syncPlayerVariables(entityiterator);
						});
					}
					// set the respawn point in the overworld, where the islands are
					if (entityiterator instanceof ServerPlayer _serverPlayer)
						_serverPlayer.m_9158_(Level.f_46428_, new BlockPos(prevXtemp, 136.0, prevZtemp), _serverPlayer.m_146908_(), true, false);
					// The first reply goes to the caller and names the target; the next two go to
					// the target, so a player restoring their own island gets all three.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("" + entityiterator.m_5446_().getString() + "'s island coordinates have been restored to that of the last previously know island.")), false);
					if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("" + "our island coordinates have been restored to that of the last previously know island.")), false);
					if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("" + "You can now travel to your previous island using /island instead of your current one.")), false);
				}
			}
		} catch (CommandSyntaxException e) {
			// The stack trace goes to standard error, and the exception text is echoed to the
			// caller so a bad selector shows in chat.
			e.printStackTrace();
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent(e.getMessage()), false);
		}
	}
}
