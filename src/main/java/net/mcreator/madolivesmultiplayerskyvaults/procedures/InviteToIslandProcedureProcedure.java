/*
 * Handles an island invite command. If the sender has an island, each target resolved from the
 * "player" argument is checked, and a valid target is given the sender's island coordinates and
 * name as a pending invite, with messages to both sides. Having an island is judged by
 * playerIslandZ != 0 and having a pending invite by playerInvitedToZ != 0, so a zero Z counts as
 * none. Argument errors are reported to the sender rather than thrown.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class InviteToIslandProcedureProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The whole invite runs only when the sender's stored island Z is nonzero; otherwise the
		// else branch reports that there is no island yet.
		if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ != 0) {
			try {
				for (Entity entityiterator : EntityArgument.m_91461_(arguments, "player")) {
					// The identity comparison skips the sender when they name themselves, without
					// ending the loop for the other targets.
					if (entityiterator == entity) {
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent("Invite failed! You can not invite yourself."), (false));
					} else {
						// An existing invite is never overwritten here; a second inviter is told
						// to retry later, and the target has to clear it first.
						if ((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedToZ != 0) {
							if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
								_player.m_5661_(new TextComponent(entityiterator.m_5446_().getString() + " already has a pending invite. Try again later!"), (false));
						} else {
							if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
								_player.m_5661_(new TextComponent(entity.m_5446_().getString() + " invited you to join their island permanently."), (false));
							// This extra warning is shown only when the target already has an
							// island of their own.
							if ((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ != 0) {
								if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
									_player.m_5661_(new TextComponent("Joining them will lose you acess to your current island through /island, but you can still reach it with waystones etc."), (false));
							}
							if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
								_player.m_5661_(new TextComponent("Use \"/acceptislandinvite\" or \"/denyislandinvite\" to accept or deny it."), (false));
							// The invite stores the sender's island X/Z and display name on the
							// target, and each write syncs the target. The stored Z also serves as
							// the pending-invite marker checked above.
							double invitedToX = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX;
							entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.playerInvitedToX = invitedToX;
								capability.syncPlayerVariables(entityiterator);
							});
							double invitedToZ = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ;
							entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.playerInvitedToZ = invitedToZ;
								capability.syncPlayerVariables(entityiterator);
							});
							String invitedBy = entity.m_5446_().getString();
							entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.playerInvitedBy = invitedBy;
								capability.syncPlayerVariables(entityiterator);
							});
							if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
								_player.m_5661_(new TextComponent("Invite sucessfully send to " + entityiterator.m_5446_().getString()), (false));
						}
					}
				}
			} catch (CommandSyntaxException e) {
				// A failure to resolve the argument is printed, and its message is echoed to the
				// sender instead of being rethrown.
				e.printStackTrace();
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(e.getMessage()), false);
			}
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Invite failed! You do not have an island yet."), (false));
		}
	}
}
