/*
 * Cancels the action the calling entity was asked to confirm, chosen by the text in its
 * player-variables playerConfirm field. Two pending values are recognised. "ForceGenFromCords"
 * clears the confirmation and also the held tempX and tempZ, while "AbandonIsland" clears only the
 * confirmation. Any other value gets a reply saying there was nothing to deny. Every write goes
 * through the capability and is synced to the entity straight away.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class NevermindProcedureProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// If the entity has no such capability, a fresh default PlayerVariables is read instead,
		// and the ifPresent writes below then do nothing.
		if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerConfirm
				.equals("ForceGenFromCords")) {
			{
				String _setval = "";
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerConfirm = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// Each field is written and synced on its own, so this branch syncs three times:
				// once for playerConfirm, once for tempX and once for tempZ.
				double _setval = 0;
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.tempX = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 0;
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.tempZ = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Replies go only to a caller that is a Player and passes the check on its level;
			// other entities get no message.
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("The command has been cancled!"), false);
		} else if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerConfirm
				.equals("AbandonIsland")) {
			{
				String _setval = "";
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerConfirm = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("The command has been cancled!"), false);
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("The is nothing to deny... But thanx for letting me know?"), false);
		}
	}
}
