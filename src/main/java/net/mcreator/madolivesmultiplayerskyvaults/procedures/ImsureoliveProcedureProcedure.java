/*
 * Acts on the action a player confirmed earlier, which is held as a text tag in their
 * playerConfirm variable. For "ForceGenFromCords" it moves the player's staged tempX/tempZ into
 * the world-wide lastCordX/lastCordZ and then zeroes the staged values. For "AbandonIsland" it
 * archives the island coordinates, clears the island and custom-spawn data, counts the abandon and
 * starts the cooldown. Any other tag only gets a friendly reply. Each player write goes through
 * its own ifPresent call that syncs right away, and each world write is followed by syncData.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class ImsureoliveProcedureProcedure {
	/**
	 * A null entity returns at once. If the capability is missing, reads see a fresh
	 * PlayerVariables and every ifPresent write is skipped, while the world writes in the first
	 * branch still take the fresh object's values.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerConfirm).equals("ForceGenFromCords")) {
			// The tag is cleared before the action runs, so a second accept falls through to the
			// final else instead of repeating the action. Each value goes into a local first
			// because a lambda can only capture effectively final locals.
			String confirm = "";
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerConfirm = confirm;
				capability.syncPlayerVariables(entity);
			});
			// tempX and tempZ must be read here, before the lines below zero them, or lastCordX
			// and lastCordZ would receive 0.
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordX = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).tempX;
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordZ = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).tempZ;
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			// Zeroing the staged coordinates after copying them leaves the world values as the
			// only record of the chosen position.
			double newTempX = 0;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.tempX = newTempX;
				capability.syncPlayerVariables(entity);
			});
			double newTempZ = 0;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.tempZ = newTempZ;
				capability.syncPlayerVariables(entity);
			});
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("The island generation coordinates have been set succesfully!"), (false));
		} else if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerConfirm.equals("AbandonIsland")) {
			String confirm = "";
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerConfirm = confirm;
				capability.syncPlayerVariables(entity);
			});
			// The current island coordinates are copied to the previous-island fields before
			// playerIslandX/Z are zeroed below; reversing the order would archive 0.
			double previousIslandX = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerPreviousIslandX = previousIslandX;
				capability.syncPlayerVariables(entity);
			});
			double previousIslandZ = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerPreviousIslandZ = previousIslandZ;
				capability.syncPlayerVariables(entity);
			});
			// A zeroed island Z is what InviteToIslandProcedureProcedure reads as having no
			// island, since it checks playerIslandZ != 0.
			double islandX = 0;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerIslandX = islandX;
				capability.syncPlayerVariables(entity);
			});
			double islandZ = 0;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerIslandZ = islandZ;
				capability.syncPlayerVariables(entity);
			});
			double customSpawnX = 0;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerCustomSpawnX = customSpawnX;
				capability.syncPlayerVariables(entity);
			});
			double customSpawnY = 0;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerCustomSpawnY = customSpawnY;
				capability.syncPlayerVariables(entity);
			});
			double customSpawnZ = 0;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerCustomSpawnZ = customSpawnZ;
				capability.syncPlayerVariables(entity);
			});
			// The count is read and raised by one before the write, so a stored 2 becomes 3 after
			// this abandon.
			double numberOfUnbinds = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerNumberOfUnbinds + 1;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerNumberOfUnbinds = numberOfUnbinds;
				capability.syncPlayerVariables(entity);
			});
			// The per-player timer starts from the world's islandUnbindCooldown, the same tick
			// count that ListSkyVaultsSettingsProcedureProcedure shows as days, hours and minutes.
			double timeUntilUnbind = MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindCooldown;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerTimeUntillUnbind = timeUntilUnbind;
				capability.syncPlayerVariables(entity);
			});
			// Clearing the flag matches the custom spawn coordinates that were zeroed just above.
			boolean hasCustomSpawn = false;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerHasCustomSpawn = hasCustomSpawn;
				capability.syncPlayerVariables(entity);
			});
			// Reset the respawn point to the world spawn
			if (entity instanceof ServerPlayer _player) {
				_player.m_9158_(Level.f_46428_, new BlockPos(world.m_6106_().m_6789_(), world.m_6106_().m_6527_(), world.m_6106_().m_6526_()), _player.m_146908_(), true, false);
			}
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("You have abandoned your island. You can now use \"/island\" to create a fresh island again."), (false));
		} else {
			// Reached when no known action is pending, including right after either branch above
			// has cleared the tag.
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("The is nothing to accept but my friendship. I appriciate it!"), (false));
		}
	}
}
