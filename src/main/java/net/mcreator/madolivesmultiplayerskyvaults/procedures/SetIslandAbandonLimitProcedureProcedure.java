/*
 * Handles a command that sets how many islands a player may abandon. The "limit" argument is
 * rounded up to a whole number, stored in the shared map variables and synced. A rounded value of
 * -1 or below is reported as unlimited; any other value is echoed back as the new count.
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

public class SetIslandAbandonLimitProcedureProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// Math.ceil rounds up: 2.1 stores 3.0, and -1.5 stores -1.0, which then takes the
		// unlimited branch; -0.5 stores -0.0 and does not.
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindLimit = Math.ceil(DoubleArgumentType.getDouble(arguments, "limit"));
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
		// The argument is read and rounded again here rather than reusing the stored value; both
		// give the same number.
		if (-1 >= Math.ceil(DoubleArgumentType.getDouble(arguments, "limit"))) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Players can now abandon an unlimited number of islands (if enabled)."), false);
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent(("Players can now abandon upto " + Math.ceil(DoubleArgumentType.getDouble(arguments, "limit")) + " islands (if enabled).")), false);
		}
	}
}
