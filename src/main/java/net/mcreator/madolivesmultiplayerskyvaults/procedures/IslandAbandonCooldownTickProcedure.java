/*
 * Forge hands player tick events to onPlayerTick, which passes each END phase to execute; that
 * reads playerTimeUntillUnbind from the player's capability and, while it is above 0, writes it
 * back one lower and syncs it, so a value of 3 reaches 0 after three ticks and then stays there.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class IslandAbandonCooldownTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Each tick has a START and an END event, and taking only END gives one step per tick
		// rather than two.
		if (event.phase == TickEvent.Phase.END) {
			execute(event.player);
		}
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The abandon cooldown is playtime in ticks: one less for each tick the player is online, down to 0
		if (0 < (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerTimeUntillUnbind) {
			// Without the capability, orElse reads a fresh PlayerVariables and the ifPresent below
			// writes nothing.
			double _setval = (entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerTimeUntillUnbind - 1;
			entity.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerTimeUntillUnbind = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
