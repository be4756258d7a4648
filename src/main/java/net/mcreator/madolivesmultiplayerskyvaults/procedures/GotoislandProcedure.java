/*
 * Gives the calling player an island on first use and, on later uses, hands them straight to
 * FindHighestAirProcedure. Three gates apply in order: the shared map variables must report setup
 * done, the island count must be below maxIslands, and the sender must be in the dimension the
 * refusal text calls the overworld. A player with no island is given the next slot from the shared
 * lastCordX/lastCordZ cursor. That slot is stored on the player, the count is raised, the island
 * structure is placed and the respawn point is set there. FindHighestAirProcedure then runs 20
 * server ticks later.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GotoislandProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// isSetup gates everything; until it is true, no cursor, count or player variable is
		// touched.
		if ((MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).isSetup == true)) {
			// The cap is checked before the existing-island test, so once islandCount reaches
			// maxIslands, players who already own an island are refused too.
			if ((MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandCount >= MadolivesMultiplayerSkyvaultsModVariables.MapVariables
					.get(world).maxIslands)) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(
							new TextComponent(
									"The server has reached the maximum Vault Island count. Contact a server administrator."),
							(false));
			} else {
				// Only senders whose level key equals Level.f_46428_ get past this point; all
				// others receive the refusal below.
				if ((entity.f_19853_.m_46472_() == Level.f_46428_)) {
					// A nonzero stored Z is the only sign of an existing island. Such a player
					// gets no new slot and leaves the count unchanged.
					if ((entity
							.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ != 0D) {
						FindHighestAirProcedure.execute(world, entity);
					} else {
						{
							// The cursor holds the slot of the most recent island. The first
							// island takes the start point itself, and each later one steps from
							// the cursor.
							if ((MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandCount == 0D)) {
								MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordX = MadolivesMultiplayerSkyvaultsModVariables.MapVariables
										.get(world).startpointX;
								MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
								MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordZ = MadolivesMultiplayerSkyvaultsModVariables.MapVariables
										.get(world).startpointZ;
								MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
							} else {
								// Slots fill a row along +X and wrap when the next X would pass
								// 10000. Example with startpointX 0 and spacing 1000: a cursor X
								// of 9500 gives 10500 > 10000, so X returns to 0 and Z grows by
								// 1000. A cursor X of 4000 simply becomes 5000, with Z kept.
								if ((MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordX
										+ MadolivesMultiplayerSkyvaultsModVariables.MapVariables
												.get(world).distanceBetweenIslands > 10000D)) {
									MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordX = MadolivesMultiplayerSkyvaultsModVariables.MapVariables
											.get(world).startpointX;
									MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
									MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordZ = MadolivesMultiplayerSkyvaultsModVariables.MapVariables
											.get(world).lastCordZ
											+ MadolivesMultiplayerSkyvaultsModVariables.MapVariables
													.get(world).distanceBetweenIslands;
									MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
								} else {
									MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordX = MadolivesMultiplayerSkyvaultsModVariables.MapVariables
											.get(world).lastCordX
											+ MadolivesMultiplayerSkyvaultsModVariables.MapVariables
													.get(world).distanceBetweenIslands;
									MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
								}
							}
						}
						{
							// The player's coordinates are copied after the cursor has moved, so
							// they name the slot just claimed.
							double _setval = (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordX);
							entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.ifPresent(capability -> {
										capability.playerIslandX = _setval;
										capability.syncPlayerVariables(entity);
									});
						}
						{
							double _setval = (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).lastCordZ);
							entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.ifPresent(capability -> {
										capability.playerIslandZ = _setval;
										capability.syncPlayerVariables(entity);
									});
						}
						// The count rises before placement, so it rises even when the level is not
						// a ServerLevel or the template is missing.
						MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandCount = MadolivesMultiplayerSkyvaultsModVariables.MapVariables
								.get(world).islandCount + 1D;
						MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
						// Placement and the respawn point both read the stored island X and Z. The
						// respawn adds 6.5 and 5.5 at height 136, so an island at X=2000, Z=3000
						// gives the floored position 2006, 136, 3005.
						if (world instanceof ServerLevel _serverworld) {
							StructureTemplate template = _serverworld.m_8875_()
									.m_74341_(new ResourceLocation("madolives_multiplayer_skyvaults", "sky_vault_island_structure"));
							if (template != null) {
								// Both BlockPos arguments carry the same position, floored from
								// the stored doubles at height 128.
								template.m_74536_(_serverworld,
										new BlockPos((entity
												.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX,
												128, (entity
														.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ),
										new BlockPos((entity
												.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX,
												128, (entity
														.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ),
										new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false),
										_serverworld.f_46441_, 3);
							}
						}
						// Move the player's respawn point onto the new island
						if (entity instanceof ServerPlayer _player)
							_player.m_9158_(_player.f_19853_.m_46472_(),
									new BlockPos((entity
											.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX + 6.5,
											136, (entity
													.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
													.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ + 5.5),
									_player.m_146908_(), true, false);
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(new TextComponent("Your Island has been created at X=" + ((entity
									.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX)
									+ ", Z=" + ((entity
											.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ)
									+ ". You will be teleported shortly!"), (false));
						// Run FindHighestAirProcedure after 20 server ticks
						new Object() {
							// ticks counts END phases seen since registration; waitTicks is the
							// threshold set by start.
							private int ticks = 0;
							private float waitTicks;
							private LevelAccessor world;

							// world has to be kept here because run executes on a later tick,
							// after execute has returned; entity is captured from the enclosing
							// call.
							public void start(LevelAccessor world, int waitTicks) {
								this.waitTicks = waitTicks;
								MinecraftForge.EVENT_BUS.register(this);
								this.world = world;
							}

							@SubscribeEvent
							public void tick(TickEvent.ServerTickEvent event) {
								// Counting only the END phase makes each server tick add exactly
								// one.
								if (event.phase == TickEvent.Phase.END) {
									this.ticks += 1;
									if (this.ticks >= this.waitTicks)
										run();
								}
							}

							// Unregistering right after the call stops the handler from running
							// FindHighestAirProcedure again on every following tick.
							private void run() {
								FindHighestAirProcedure.execute(world, entity);
								MinecraftForge.EVENT_BUS.unregister(this);
							}
						}.start(world, 20);
					}
				} else {
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("You may only use this command from the overworld!"), (false));
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("The multiplayer skyvaults mod has not been set up yet."), (false));
			// The setup hint is added only when m_20310_(4) holds for the sender.
			if (entity.m_20310_(4)) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent(
							"Run \"/setupmulitplayerskyvaults\" as a server operator with permission level 4 to run the setup."),
							(false));
			}
		}
	}
}
