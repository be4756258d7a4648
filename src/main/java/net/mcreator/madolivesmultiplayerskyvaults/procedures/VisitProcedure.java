/*
 * Moves the calling entity onto another player's island, and only while the caller is in the
 * overworld. For each player matched by the command's "player" argument, it reads that player's
 * visit consent. It then tries their custom spawn point and, if that cannot be used, scans a fixed
 * column above their island origin for the lowest safe standing spot. A target who refuses visits
 * can still be visited by a caller with permission level 2, who is told the consent was
 * overridden. The scan height is kept in the caller's own player-variables capability, re-read and
 * synced on every step, and every outcome is reported to the caller as a chat message.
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
import net.minecraft.world.level.block.Blocks;

/**
 * Holds no state of its own: everything the procedure uses arrives as arguments or is read from
 * player capabilities and the world's map variables.
 */
public class VisitProcedure {
	/**
	 * The entity is both the one teleported and the one messaged. The arguments supply the target
	 * selector, and world serves the block lookups and the map-wide allowCustomIslandSpawn
	 * setting. Nothing is returned; the only effects are teleports, capability writes and chat
	 * messages.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// Without a caller there is nothing to move or message, so a null entity ends the call
		// with no feedback.
		if (entity == null)
			return;
		// Tells whether the default island scan still has to run for the current target; it is set
		// again for every target in the loop below.
		boolean runDefaultSpawn = false;
		// Tests the caller's dimension, not the target's; from any other dimension only the
		// refusal at the very end is sent.
		if (entity.level.dimension() == Level.OVERWORLD) {
			// getPlayers can throw CommandSyntaxException, for example when the selector matches
			// nobody; the catch at the bottom turns that into a chat message for the caller.
			try {
				// Targets are handled one after another, so a selector matching several players
				// can teleport the caller several times, leaving them at the last spot that
				// succeeded.
				for (Entity entityiterator : EntityArgument.getPlayers(arguments, "player")) {
					// Assume the fallback scan is needed until a custom spawn teleport actually
					// happens.
					runDefaultSpawn = true;
					// When the target has no capability, orElse supplies a fresh PlayerVariables,
					// so consent then depends on that class's default field values.
					if ((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerAllowsVisits) {
						// The custom spawn is tried only when the target has one and the map
						// setting below allows it; if either is false, no notice is sent and the
						// default scan runs silently.
						if ((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerHasCustomSpawn) {
							// Read from the world's map variables, so it applies to every target
							// alike; when it is off, every visit uses the default island spot.
							if (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowCustomIslandSpawn) {
								// Three-block safety test on one column. The spawn block must be
								// Blocks.AIR, the block below anything other than air, and the
								// block above air again. Only Blocks.AIR counts as empty, so any
								// other block counts as footing below or as an obstruction at body
								// height.
								if (world.getBlockState(new BlockPos((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
										(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY,
										(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ)).getBlock() == Blocks.AIR) {
									// Footing check. For a custom spawn at (40, 70, -12), y 70
									// must be air, y 69 must be a non-air block and y 71 must be
									// air.
									if (world.getBlockState(new BlockPos((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
											(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY - 1,
											(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ)).getBlock() != Blocks.AIR) {
										// Head-room check; together with the first check it
										// guarantees a two-block-tall gap above the footing.
										if (world.getBlockState(new BlockPos((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
												(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY + 1,
												(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ))
												.getBlock() == Blocks.AIR) {
											// Clearing the flag here is what stops the default
											// scan from also running and moving the caller a
											// second time.
											runDefaultSpawn = false;
											{
												// The stored custom coordinates are used exactly as
												// saved, with no half-block offset, unlike the
												// default spot further down.
												Entity _ent = entity;
												_ent.teleportTo((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX, (entityiterator
																.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY,
														(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ);
												// A server player is also moved through its network
												// connection so the client learns the new position;
												// passing the current yaw and pitch keeps the caller
												// facing the same way.
												if (_ent instanceof ServerPlayer _serverPlayer)
													_serverPlayer.connection.teleport(
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY,
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ,
															_ent.getYRot(), _ent.getXRot());
											}
										} else {
											// Each of the three failed checks sends this same
											// notice, and only to a Player caller on the server
											// side. The flag stays true, so the default scan below
											// takes over.
											if (entity instanceof Player && !entity.level.isClientSide()) {
												((Player) entity).displayClientMessage(
														new TextComponent("The player's custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead."),
														(false));
											}
										}
									} else if (entity instanceof Player && !entity.level.isClientSide()) {
										((Player) entity).displayClientMessage(
												new TextComponent("The player's custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead."), (false));
									}
								} else if (entity instanceof Player && !entity.level.isClientSide()) {
									((Player) entity).displayClientMessage(
											new TextComponent("The player's custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead."), (false));
								}
							}
						}
						// Reached for a consenting target whose custom spawn was missing,
						// disabled, or failed the safety test.
						if (runDefaultSpawn) {
							// The scan counter lives in the caller's capability rather than a
							// local variable. Starting it at 133 fixes the lowest height that will
							// ever be tried, and each write is followed by syncPlayerVariables.
							entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.islandSpawnHeightCheck = 133;
								capability.syncPlayerVariables(entity);
							});
							// Heights 133 through 329 are tried in rising order, 197 in all, so
							// the lowest safe height wins. The loop ends either by running past
							// 329 or by a success that sets the counter to 330.
							while ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck < 330) {
								// The column sits at offset +6 on X and +5 on Z from the target's
								// island origin. For an island at X 1000, Z -500, the blocks at
								// (1006, h, -495) are tested; no island Y is used.
								if (world.getBlockState(new BlockPos(
										(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6,
										(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck,
										(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5)).getBlock() == Blocks.AIR) {
									// Footing check one block below the height being tried.
									if (world.getBlockState(new BlockPos(
											(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6,
											(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck - 1,
											(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5))
											.getBlock() != Blocks.AIR) {
										// Head-room check one block above the height being tried.
										if (world.getBlockState(new BlockPos(
												(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6,
												(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck + 1,
												(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5)).getBlock() == Blocks.AIR) {
											{
												// Same two-step move as for the custom spawn, but to
												// the height just found.
												Entity _ent = entity;
												// The extra 0.5 on both horizontal offsets centres
												// the caller on the block: for the example island
												// this gives (1006.5, h, -494.5), with Y equal to
												// the free height itself.
												_ent.teleportTo((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6.5,
														(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck,
														(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5.5);
												// Same client-side update as for the custom spawn,
												// using the centred coordinates and the caller's
												// current rotation.
												if (_ent instanceof ServerPlayer _serverPlayer)
													_serverPlayer.connection.teleport(
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6.5,
															(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck,
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5.5,
															_ent.getYRot(), _ent.getXRot());
											}
											// Setting the counter to 330 ends the search. The
											// increment at the bottom still runs in this pass,
											// leaving 331, which also fails the loop test.
											entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.islandSpawnHeightCheck = 330;
												capability.syncPlayerVariables(entity);
											});
										} else if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck == 329) {
											// The failure notice is tied to the last height, 329,
											// so the caller gets at most one message per target
											// however many heights were rejected. It is sent only
											// if that final height also fails.
											if (entity instanceof Player && !entity.level.isClientSide()) {
												((Player) entity).displayClientMessage(new TextComponent("Visit failed. Could not find any safe blocks to spawn on!"), (false));
											}
										}
									} else if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck == 329) {
										// Same last-height test, here for a failed footing check.
										if (entity instanceof Player && !entity.level.isClientSide()) {
											((Player) entity).displayClientMessage(new TextComponent("Visit failed. Could not find any safe blocks to spawn on!"), (false));
										}
									}
								} else if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck == 329) {
									// Same last-height test, here for when the tried block itself
									// is not air.
									if (entity instanceof Player && !entity.level.isClientSide()) {
										((Player) entity).displayClientMessage(new TextComponent("Visit failed. Could not find any safe blocks to spawn on!"), (false));
									}
								}
								// Runs at the end of every pass, successful or not, stepping the
								// shared counter up by one and syncing it.
								entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									// The new value is built from a fresh capability lookup plus
									// one, not from the lambda's own capability object.
									capability.islandSpawnHeightCheck = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck + 1;
									capability.syncPlayerVariables(entity);
								});
							}
						}
					} else if (entity.hasPermissions(2)) {
						// Reached only when the target refuses visits and the caller holds
						// permission level 2. The steps mirror the consenting path, except that an
						// override notice comes before each teleport.
						if ((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerHasCustomSpawn) {
							// The map-wide switch limits operator visits as well; when it is off,
							// they too go straight to the default scan.
							if (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowCustomIslandSpawn) {
								// Same three-block air, footing and head-room test as on the
								// consenting path.
								if (world.getBlockState(new BlockPos((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
										(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY,
										(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ))
										.getBlock() == Blocks.AIR) {
									// Footing below the custom spawn must be any block other than
									// air.
									if (world.getBlockState(new BlockPos((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
											(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY - 1,
											(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ))
											.getBlock() != Blocks.AIR) {
										// Head room above the custom spawn must be air.
										if (world.getBlockState(new BlockPos((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
												(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY + 1,
												(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ))
												.getBlock() == Blocks.AIR) {
											// Prevents the default scan from running after this
											// successful custom-spawn visit.
											runDefaultSpawn = false;
											// The override notice is sent only once the spot has
											// passed all three checks, right before the move, so a
											// blocked spot never produces it.
											if (entity instanceof Player && !entity.level.isClientSide()) {
												((Player) entity).displayClientMessage(
														new TextComponent("This player has visitation disabled. Consent overwritten with operator permissions."), (false));
											}
											{
												// Moves the caller to the raw custom coordinates,
												// with no centring offset.
												Entity _ent = entity;
												// Coordinates are re-read from the target's
												// capability for each axis.
												_ent.teleportTo((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
														(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY,
														(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ);
												// Updates the client position for a server player,
												// keeping yaw and pitch.
												if (_ent instanceof ServerPlayer _serverPlayer)
													_serverPlayer.connection.teleport(
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX,
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY,
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ,
															_ent.getYRot(), _ent.getXRot());
											}
										} else {
											// Blocked or floating custom spawn; the flag stays
											// true, so the operator falls through to the default
											// scan.
											if (entity instanceof Player && !entity.level.isClientSide()) {
												((Player) entity).displayClientMessage(
														new TextComponent("The player's custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead."),
														(false));
											}
										}
									} else if (entity instanceof Player && !entity.level.isClientSide()) {
										((Player) entity).displayClientMessage(
												new TextComponent("The player's custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead."), (false));
									}
								} else if (entity instanceof Player && !entity.level.isClientSide()) {
									((Player) entity).displayClientMessage(
											new TextComponent("The player's custom island spawn appears to be obstructed or in the air. Attempting to use the default spawn instead."), (false));
								}
							}
						}
						// As on the consenting path, true here means the custom spawn was not
						// used.
						if (runDefaultSpawn) {
							// The counter is reset to 133 for each target, so an earlier target's
							// scan never shifts where this one begins.
							entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.islandSpawnHeightCheck = 133;
								capability.syncPlayerVariables(entity);
							});
							// Same 133 to 329 upward search, stopped early by a success.
							while ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck < 330) {
								// Same column, offset +6 on X and +5 on Z from the target's island
								// origin.
								if (world.getBlockState(new BlockPos(
										(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6,
										(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck,
										(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5))
										.getBlock() == Blocks.AIR) {
									// Footing check at the current height minus one.
									if (world.getBlockState(new BlockPos(
											(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6,
											(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck - 1,
											(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5))
											.getBlock() != Blocks.AIR) {
										// Head-room check at the current height plus one.
										if (world.getBlockState(new BlockPos(
												(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6,
												(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck + 1,
												(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5))
												.getBlock() == Blocks.AIR) {
											// As with the custom spawn, the override notice is
											// sent only when a safe height has been found; a scan
											// that fails shows only the failure message.
											if (entity instanceof Player && !entity.level.isClientSide()) {
												((Player) entity).displayClientMessage(
														new TextComponent("This player has visitation disabled. Consent overwritten with operator permissions."), (false));
											}
											{
												// Teleport to the centred spot at the found height.
												Entity _ent = entity;
												// Half-block offsets place the caller in the middle
												// of the column block.
												_ent.teleportTo(
														(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6.5,
														(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck,
														(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5.5);
												// Client-side position update for server players,
												// keeping rotation.
												if (_ent instanceof ServerPlayer _serverPlayer)
													_serverPlayer.connection.teleport(
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6.5,
															(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck,
															(entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5.5,
															_ent.getYRot(), _ent.getXRot());
											}
											// Forcing the counter to 330 ends the loop after the
											// trailing increment.
											entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.islandSpawnHeightCheck = 330;
												capability.syncPlayerVariables(entity);
											});
										} else if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck == 329) {
											// Reported once, when the final height 329 is
											// rejected.
											if (entity instanceof Player && !entity.level.isClientSide()) {
												((Player) entity).displayClientMessage(new TextComponent("Visit failed. Could not find any safe blocks to spawn on!"), (false));
											}
										}
									} else if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck == 329) {
										// Last-height failure report for a missing footing.
										if (entity instanceof Player && !entity.level.isClientSide()) {
											((Player) entity).displayClientMessage(new TextComponent("Visit failed. Could not find any safe blocks to spawn on!"), (false));
										}
									}
								} else if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck == 329) {
									// Last-height failure report for a non-air block at the tried
									// height.
									if (entity instanceof Player && !entity.level.isClientSide()) {
										((Player) entity).displayClientMessage(new TextComponent("Visit failed. Could not find any safe blocks to spawn on!"), (false));
									}
								}
								// Advances the operator-path counter after every pass.
								entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.islandSpawnHeightCheck = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).islandSpawnHeightCheck + 1;
									// Syncs the advanced counter, mirroring the write at the start
									// of the scan.
									capability.syncPlayerVariables(entity);
								});
							}
						}
					} else {
						// The target refuses visits and the caller lacks level 2: nothing moves,
						// and later targets in the selector are still processed.
						if (entity instanceof Player && !entity.level.isClientSide()) {
							((Player) entity).displayClientMessage(new TextComponent("This player has not enabled visits to their island."), (false));
						}
					}
				}
			} catch (CommandSyntaxException e) {
				// Prints the stack trace for the log and then shows the exception's own message to
				// the caller, so a bad selector ends the whole command without moving anyone.
				e.printStackTrace();
				// Only a Player caller on the server side receives the error text.
				if (entity instanceof Player && !entity.level.isClientSide()) {
					((Player) entity).displayClientMessage(new TextComponent(e.getMessage()), (false));
				}
			}
		} else {
			// Sent when the caller is outside the overworld; no target lookup or teleport is
			// attempted.
			if (entity instanceof Player && !entity.level.isClientSide()) {
				((Player) entity).displayClientMessage(new TextComponent("You may only use this command from the overworld!"), (false));
			}
		}
	}
}
