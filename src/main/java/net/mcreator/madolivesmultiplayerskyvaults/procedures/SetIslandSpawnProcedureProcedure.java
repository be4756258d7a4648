/*
 * Lets a player move their own island spawn to where they stand, within a server-set radius of the
 * island's original spawn. It reads the island coordinates from the player's capability and checks
 * the map-wide allowCustomIslandSpawn switch. It then measures the horizontal distance to the
 * original spawn. Within maxIslandSpawnDeviation, the custom spawn and the playerHasCustomSpawn
 * flag are written back to the capability; each failed check instead sends its own explanatory
 * message.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SetIslandSpawnProcedureProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double distanceBeyondMaxDeviation = 0;
		double distance = 0;
		// A playerIslandZ of exactly 0 is taken to mean the player has no island. When the
		// capability is absent, orElse supplies a fresh PlayerVariables and its field decides the
		// test.
		if (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables()).playerIslandZ != 0) {
			if (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowCustomIslandSpawn) {
				// Horizontal distance from the island's original spawn point
				distance = Math.sqrt(Math.pow(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables()).playerIslandX + 6.5 - entity.m_20185_(), 2)
						+ Math.pow(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables()).playerIslandZ + 5.5 - entity.m_20189_(), 2));
				// A result of 0 or less means the player is inside the allowed radius. Example:
				// island at X=1000, Z=2000 with the player at 1010.5, 2005.5 gives dx = -4 and dz
				// = 0, so the distance is 4. With a maximum of 100 this is -96, and the spawn is
				// accepted. Height is never compared.
				distanceBeyondMaxDeviation = distance - MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).maxIslandSpawnDeviation;
				if (0 >= distanceBeyondMaxDeviation) {
					{
						// Each coordinate is written in its own ifPresent and synced separately.
						// If the capability is missing, nothing is stored.
						double _setval = entity.m_20185_();
						entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerCustomSpawnX = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						// The stored Y is half a block above the player's current Y.
						double _setval = entity.m_20186_() + 0.5;
						entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerCustomSpawnY = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						double _setval = entity.m_20189_();
						entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerCustomSpawnZ = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						// The flag is set only after all three coordinates have been stored.
						boolean _setval = true;
						entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.playerHasCustomSpawn = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The confirmation re-reads the stored values from the capability rather than
					// using the local values.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("Your island spawn has been set to X=" + entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables()).playerCustomSpawnX
								+ ", Y=" + entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables()).playerCustomSpawnY + ", Z="
								+ entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables()).playerCustomSpawnZ + ".")), false);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("This only affects you and people trying to visit you."), false);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("If you are sharing an island, each player has to move their island spawn individually."), false);
				} else {
					// Rejected: the messages give the configured maximum and the exact, unrounded
					// distance.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("You are to far away from the island's origional spawn."), false);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("The maximum distance between the origional and custom spawn is set to: " + MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).maxIslandSpawnDeviation + " blocks."), false);
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(("Your current distance from the origional spawn is: " + distance + " blocks.")), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent("This server has custom island spawns disabled."), false);
			}
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("You do not currently have an island to set a custom spawn for!"), false);
		}
	}
}
