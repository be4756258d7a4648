/*
 * Handles a command that sets the world-wide allowIslandAbandoning flag from the boolean argument
 * "allow", syncs it, and tells the caller which state now holds.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class AllowIslandAbandoningProcedureProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// Without an entity nothing is written, even though the flag lives in map variables rather
		// than on the entity.
		if (entity == null)
			return;
		// syncData follows the assignment so that the value just set is the one synced.
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowIslandAbandoning = BoolArgumentType.getBool(arguments, "allow");
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
		if (BoolArgumentType.getBool(arguments, "allow")) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Players may now choose to abandon their islands and start fresh (within the set limitations)."), (false));
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Players can nolonger abandon islands on their own."), (false));
		}
	}
}
