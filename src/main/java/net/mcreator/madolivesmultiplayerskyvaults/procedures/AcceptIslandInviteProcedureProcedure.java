/*
 * Accepts a pending island invite by copying the invite coordinates in the entity's
 * player-variables capability into its island coordinates, after saving the old island as the
 * previous one. It then sets a position built from the invite and searches the world's m_6907_()
 * list for the entity whose m_5446_() text equals playerInvitedBy. If that entity has a custom
 * spawn, the accepter inherits it; otherwise the accepter's custom spawn is cleared. Last, the
 * invite fields are reset. Each field write calls syncPlayerVariables on its own, and later steps
 * read fields that earlier steps have not yet cleared.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import java.util.ArrayList;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class AcceptIslandInviteProcedureProcedure {
	/**
	 * If the capability is missing, every read falls back to a fresh PlayerVariables and every
	 * ifPresent write is skipped, so TextComponents can still be passed to m_5661_ while nothing
	 * is stored.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Set true once an invite is found, and set back to false only when a matching inviter
		// supplies a custom spawn; it decides whether the accepter's custom spawn is wiped near
		// the end.
		boolean nocustomSpawn = false;
		// A pending invite is recognised only by playerInvitedToZ being nonzero. The accept branch
		// zeroes it at the end, which makes this test fail on a later call.
		if ((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedToZ == 0) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("You have no pending island invites to accept."), (false));
		} else {
			{
				// The current island goes into the previous-island fields before the invite
				// overwrites playerIslandX/Z below; swapping these blocks would save the new
				// island as the previous one.
				double _setval = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX;
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerPreviousIslandX = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ;
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerPreviousIslandZ = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// The invited island becomes the player's island. playerInvitedToX/Z stay intact
				// here because the spawn position below reads them again, so their reset must stay
				// last.
				double _setval = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedToX;
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerIslandX = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// Worked example for the BlockPos built below: with invite X=1000 and Z=-2000, the
				// double constructor floors 1006.5 and -1994.5, which gives (1006, 136, -1995).
				double _setval = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedToZ;
				entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.playerIslandZ = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Move the player's respawn point onto the invited island
			if (entity instanceof ServerPlayer _player)
				_player.m_9158_(Level.f_46428_, new BlockPos((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedToX + 6.5, 136,
						(entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedToZ + 5.5), _player.m_146908_(), true, false);
			// The loop below still reads playerInvitedBy, so the name is cleared only after every
			// use.
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(
						new TextComponent("The island invite of " + (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedBy + " has been accepted!"), (false));
			// Assumes no inviter spawn will be found until the loop proves otherwise.
			nocustomSpawn = true;
			// Iterates over a copy of the m_6907_() list and matches on exact display-text
			// equality. Every entity whose m_5446_() string equals the stored name is handled, and
			// if none is in the list, nothing is copied.
			for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
				if (entityiterator.m_5446_().getString()
						.equals((entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerInvitedBy)) {
					// Copies the inviter's custom spawn X, Y and Z, sets the accepter's flag to
					// true, and clears nocustomSpawn so the reset below is skipped.
					if ((entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerHasCustomSpawn) {
						{
							double _setval = (entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnX;
							entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.playerCustomSpawnX = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							double _setval = (entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnY;
							entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.playerCustomSpawnY = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							double _setval = (entityiterator.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerCustomSpawnZ;
							entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.playerCustomSpawnZ = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							boolean _setval = true;
							entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.playerHasCustomSpawn = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						nocustomSpawn = false;
					}
					// The inviter's notice is passed whether or not a custom spawn was copied.
					if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent(entity.m_5446_().getString() + " has accepted your island invite!"), (false));
				}
			}
			// True when no entity matched or none had a custom spawn. All three coordinates become
			// 0 and the flag false, so a custom spawn from a former island is not carried over.
			if (nocustomSpawn) {
				{
					double _setval = 0;
					entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerCustomSpawnX = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = 0;
					entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerCustomSpawnY = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = 0;
					entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerCustomSpawnZ = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					boolean _setval = false;
					entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.playerHasCustomSpawn = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			{
				// Zeroing the invite coordinates and name uses up the invite; with
				// playerInvitedToZ at 0, the first check rejects a second accept.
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
