/*
 * Looks up island coordinates for one or more targeted entities and reports them to the command
 * sender. For each entity resolved from the "player" argument, it reads the island X and Z from
 * that entity's player-variables capability. It then passes either a coordinates line or a
 * no-island line to m_5661_ on the sender. A failed argument lookup is reported with the
 * exception's message. One caution line follows the whole loop, and only when at least one
 * coordinate pair was reported.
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

public class FindPlayerIslandProcedureProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		// With no sender entity there is nobody to report to, so no target is read.
		if (entity == null)
			return;
		// Set by any target that has an island, so the caution after the loop appears once rather
		// than once per target.
		boolean cordsGiven = false;
		try {
			for (Entity _entfound : EntityArgument.m_91461_(arguments, "player")) {
				// A stored Z different from 0 is the only test for owning an island; the X value
				// plays no part in the decision.
				if ((_entfound
						.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables()))
						.playerIslandZ != 0D) {
					cordsGiven = true;
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("" + (_entfound.m_5446_().getString()) + "'s island is located at X="
								+ ((_entfound
										.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandX)
										+ ", Z=" + ((_entfound
												.getCapability(MadolivesMultiplayerSkyvaultsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new MadolivesMultiplayerSkyvaultsModVariables.PlayerVariables())).playerIslandZ)
												+ "."),
								(false));
				} else {
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(new TextComponent("" + _entfound.m_5446_().getString() + " does not have an island yet!"), (false));
				}
			}
		} catch (CommandSyntaxException e) {
			// A failed lookup of the "player" argument ends the loop. Targets already handled keep
			// their lines, and cordsGiven keeps whatever value it had reached.
			e.printStackTrace();
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent(e.getMessage()), false);
		}
		if (cordsGiven) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Note: The given coordinates are not guaranteed to be a secure spawning space!"), (false));
		}
	}
}
