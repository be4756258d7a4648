/*
 * Handles a player's request to abandon their island by checking world-wide settings in
 * MapVariables and the player's own capability data. It either explains why abandoning is refused
 * or records a pending confirmation and asks the player to confirm. While a cooldown is still
 * running, it turns the remaining tick count into days, hours and minutes for the message. No
 * island data changes here; only the player's confirm marker is set and synced.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class AbandonIslandProcedureProcedure {
	/**
	 * A null entity returns at once with no message; non-player entities pass the checks, but
	 * messages are only sent to players.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double playtime = 0;
		double playhours = 0;
		double playminutes = 0;
		double playdays = 0;
		// When the server disables abandoning, neither the limit nor the cooldown is looked at.
		if (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowIslandAbandoning) {
			// A limit of -1 skips the count check, so only the cooldown can block the request.
			if ((-1) == MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindLimit) {
				// A positive remaining time means a cooldown is still running; when the capability
				// is absent, the fields of a fresh PlayerVariables are used instead.
				if (0 < (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerTimeUntillUnbind) {
					// The remaining ticks become hours at 20 ticks per second; for example,
					// 1,803,000 ticks is 90,150 seconds, or about 25.0417 hours.
					playtime = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerTimeUntillUnbind / 20D / 60D / 60D;
					// Continuing the example, floor(25.0417 / 24) gives 1 day, leaving 1.0417
					// hours.
					playdays = Math.floor(playtime / 24D);
					playtime = playtime - (playdays * 24D);
					// The whole hours give 1 hour, and the 0.0417-hour remainder is 2.5 minutes.
					playhours = Math.floor(playtime);
					playtime = playtime - playhours;
					// Rounding up turns 2.5 into 3, so a partial minute is never shown as less
					// wait than is left; all three values are doubles and print as "1.0" and the
					// like.
					playminutes = Math.ceil(playtime * 60);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("You cannot abandon your island yet as you have recently abandoned one")), false);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("You can abandon your island again after " + playdays + " days, " + playhours + " hours & " + playminutes + " minutes of playtime.")), false);
				} else {
					// Only the confirmation marker is stored and synced here. If the capability is
					// absent, nothing is recorded, but the prompts below are still sent.
					entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerConfirm = "AbandonIsland";
						capability.syncPlayerVariables(entity);
					});
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("Are you sure you want to abandon your current island? This cannot be undone without operator assistance!")), false);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("If you are sharing an island with others, the rest of the player will remain bound to the current island.")), false);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("Type \"/imsureolive\" to confirm or \"/nevermindolive\" to cancel this action.")), false);
				}
			} else if (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindLimit <= (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerNumberOfUnbinds) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(("You can nolonger abandon any islands as you have reached the abandon limit!")), false);
			} else if (0 < (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerTimeUntillUnbind) {
				// Uses the same tick-to-days, hours and minutes conversion as the unlimited
				// branch.
				playtime = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerTimeUntillUnbind / 20D / 60D / 60D;
				playdays = Math.floor(playtime / 24D);
				playtime = playtime - (playdays * 24D);
				playhours = Math.floor(playtime);
				playtime = playtime - playhours;
				playminutes = Math.ceil(playtime * 60);
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(("You cannot abandon your island yet as you have recently abandoned one")), false);
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(("You can abandon your island again after " + playdays + " days, " + playhours + " hours & " + playminutes + " minutes of playtime.")), false);
			} else {
				// Both checks passed, so the pending action is recorded in the same way as in the
				// unlimited branch.
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerConfirm = "AbandonIsland";
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(("Are you sure you want to abandon your current island? This cannot be undone without operator assistance!")), false);
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(("If you are sharing an island with others, the rest of the player will remain bound to the current island.")), false);
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(("Type \"/imsureolive\" to confirm or \"/nevermindolive\" to cancel this action.")), false);
			}
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent(("The server does not allow players to abandon their islands.")), false);
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent(("Contact a server operator for help if you are experiencing issues with your current island or wish to start over.")), false);
		}
	}
}
