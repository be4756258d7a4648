/*
 * Moves a player onto their island. If the player has a custom spawn and the map-wide
 * allowCustomIslandSpawn is set, it checks the custom spot and moves there with m_6021_ when the
 * spot passes. If the custom spawn does not apply or fails, it scans the column at playerIslandX +
 * 6, playerIslandZ + 5 upward from height 133. The scan uses the player capability field
 * islandSpawnHeightCheck as its counter, syncing every change, and moves the player to the first
 * height that passes the same three-block test.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class FindHighestAirProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// RunDefaultSpawn starts true and is cleared only when the custom spawn passes all three
		// block checks. Every other path falls through to the column scan.
		boolean RunDefaultSpawn = false;
		RunDefaultSpawn = true;
		// Both the player's playerHasCustomSpawn and the map's allowCustomIslandSpawn must be
		// true. If either is false, no message is sent and the scan runs directly.
		if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerHasCustomSpawn
				&& ((MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world)).allowCustomIslandSpawn)) {
			// The custom spot must be f_50016_, the block below must not be, and the block above
			// must be. The double coordinates are floored by BlockPos, so a stored X of 10.7
			// checks block 10.
			if ((world.m_8055_(new BlockPos((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
					(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY,
					(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ)))
					.m_60734_() == Blocks.f_50016_) {
				if ((world.m_8055_(new BlockPos((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
						(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY - 1,
						(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ)))
						.m_60734_() != Blocks.f_50016_) {
					if ((world.m_8055_(new BlockPos((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
							(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY + 1,
							(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ)))
							.m_60734_() == Blocks.f_50016_) {
						// The flag is cleared before moving, so the default scan below is skipped.
						RunDefaultSpawn = false;
						Entity _ent = entity;
						// The custom coordinates are used exactly as stored, with no +0.5 offset,
						// unlike the scan's move.
						_ent.m_6021_((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
								(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY,
								(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ);
						// A ServerPlayer additionally gets m_9774_ on its f_8906_ with the same
						// coordinates, passing the entity's current m_146908_ and m_146909_ values
						// unchanged.
						if (_ent instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_(
									(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
									(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY,
									(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ,
									_ent.m_146908_(), _ent.m_146909_());
					} else {
						// Each of the three failed checks sends the same message and leaves
						// RunDefaultSpawn true, so the column scan follows.
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(
									("Your custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead.")),
									(false));
					}
				} else {
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(
								("Your custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead.")),
								(false));
				}
			} else {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(
							("Your custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead.")),
							(false));
			}
		}
		if (RunDefaultSpawn) {
			{
				// The counter lives on the player capability rather than in a local, and it is
				// synced on every write. It starts at 133 on each call, so earlier results are not
				// reused.
				double _setval = 133;
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.islandSpawnHeightCheck = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The bound is exclusive, so heights 133 through 329 are tried, 197 in all, unless a
			// success forces an early exit.
			while ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck < 330) {
				// The column is at fixed offsets +6 and +5 from the stored island origin. For
				// playerIslandX 100 and playerIslandZ 40, blocks at x 106, z 45 are tested.
				if ((world.m_8055_(new BlockPos((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6,
						(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck,
						(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5)))
						.m_60734_() == Blocks.f_50016_) {
					// This is the same three-block rule as the custom spawn: the block below the
					// candidate must not be f_50016_.
					if ((world.m_8055_(new BlockPos((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6,
							(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck - 1,
							(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5)))
							.m_60734_() != Blocks.f_50016_) {
						if ((world.m_8055_(new BlockPos((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6,
								(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck + 1,
								(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5)))
								.m_60734_() == Blocks.f_50016_) {
							// The move targets the block's centre (+6.5, +5.5) and the exact
							// counter height. With the example origin, the player lands at x
							// 106.5, z 45.5.
							Entity _ent = entity;
							_ent.m_6021_((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6.5,
									(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck,
									(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5.5);
							if (_ent instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9774_(
										(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6.5,
										(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck,
										(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5.5,
										_ent.m_146908_(), _ent.m_146909_());
							{
								// Setting the counter to 330 here ends the search. The
								// unconditional increment below raises it to 331, which fails the
								// loop test, so only the first passing height is used.
								double _setval = 330;
								entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.islandSpawnHeightCheck = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						} else {
							// The failure notice is sent only when the last height, 329, also
							// fails, so the player gets it at most once per scan. Earlier failures
							// stay silent.
							if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck == 329) {
								if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
									_player.m_5661_(new TextComponent(
											"Your island's spawn location appears to have no spawnable spaces. Please contact a server administrator."),
											(false));
							}
						}
					} else {
						// This path handles a floor block that is f_50016_ and applies the same
						// last-height rule for the notice.
						if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck == 329) {
							if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
								_player.m_5661_(new TextComponent(
										"Your island's spawn location appears to have no spawnable spaces. Please contact a server administrator."),
										(false));
						}
					}
				} else {
					// This path handles a candidate block that is not f_50016_ and again reports
					// only at height 329.
					if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck == 329) {
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent(
									"Your island's spawn location appears to have no spawnable spaces. Please contact a server administrator."),
									(false));
					}
				}
				{
					// The counter is read back from the capability and advanced by one on every
					// pass, including after a success. Each pass therefore performs a sync.
					double _setval = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck + 1;
					entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.islandSpawnHeightCheck = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}
