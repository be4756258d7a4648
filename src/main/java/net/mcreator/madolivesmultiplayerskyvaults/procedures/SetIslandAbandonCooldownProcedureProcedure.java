/*
 * Handles a command that sets the world-wide cooldown for abandoning islands from an "hours"
 * argument. The hours are converted to ticks, stored in the shared map variables and synced. The
 * same hours are then split into days, hours and minutes only to build the confirmation text. A
 * value of zero is reported as the cooldown being removed.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SetIslandAbandonCooldownProcedureProcedure {
	/**
	 * The context must carry a double argument named "hours". A null entity returns before
	 * anything is stored, so the setting is left unchanged.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		double hoursinticks = 0;
		double days = 0;
		double hours = 0;
		double minutes = 0;
		double remainingHours = 0;
		remainingHours = DoubleArgumentType.getDouble(arguments, "hours");
		// Hours become ticks at 20 ticks per second, which is 72000 ticks per hour, so 1.5 hours
		// stores 108000.
		hoursinticks = remainingHours * 60 * 60 * 20;
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindCooldown = hoursinticks;
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
		// Worked split for 26.75 hours: days = floor(26.75/24) = 1, leaving 2.75 hours; hours =
		// floor(2.75) = 2, leaving 0.75; minutes = ceil(0.75*60) = 45.
		days = Math.floor(DoubleArgumentType.getDouble(arguments, "hours") / 24);
		remainingHours = remainingHours - days * 24;
		hours = Math.floor(remainingHours);
		remainingHours = remainingHours - hours;
		// Math.ceil rounds any partial minute up, so 0.01 hours (0.6 minutes) is shown as 1
		// minute.
		minutes = Math.ceil(remainingHours * 60);
		// Only an exact zero takes the "removed" branch.
		if (hoursinticks == 0) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("The cooldown for abandoning islands has been removed."), false);
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent(("The cooldown for abandoning islands has been set to: " + days + " days, " + hours + " hours & " + minutes + " minutes.")), false);
		}
	}
}
