/*
 * Clears a player's pending island invite. If playerInvitedToZ is 0, it only reports that there is
 * nothing to deny. Otherwise it confirms the denial to the player and notifies each player whose
 * m_5446_ string equals playerInvitedBy. It then resets playerInvitedToX, playerInvitedToZ and
 * playerInvitedBy, syncing after each reset.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class DenyIslandInviteProcedureProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Only playerInvitedToZ decides whether an invite is pending, so an invite whose Z is
		// exactly 0 counts as none. A missing capability falls back to a fresh PlayerVariables for
		// this read.
		if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedToZ == 0) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent(("You have no pending island invites to deny.")), (false));
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent(("The island invite of "
						+ (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedBy
						+ " has been denied!")), (false));
			// The players from m_6907_ are copied into a new list, so the loop walks a snapshot of
			// them.
			List<? extends Player> _players = new ArrayList<>(world.m_6907_());
			for (Entity entityiterator : _players) {
				// The match is exact string equality on the inviter's recorded text. Every player
				// with that string is notified, and if none match, only the denying player gets a
				// message.
				if ((entityiterator.m_5446_().getString()).equals(
						(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedBy)) {
					if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent((entity.m_5446_().getString() + " has denied your island invite!")), (false));
				}
			}
			{
				// Each field is reset in its own ifPresent block and syncs separately, so three
				// syncs are sent. If the capability is absent, nothing is reset.
				double _setval = 0;
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerInvitedToX = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 0;
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerInvitedToZ = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				String _setval = "";
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerInvitedBy = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
