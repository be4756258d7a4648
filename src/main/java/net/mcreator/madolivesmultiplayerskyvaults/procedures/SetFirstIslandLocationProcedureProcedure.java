/*
 * Sets the X and Z where the first island is placed, stored as startpointX and startpointZ in the
 * shared map variables. This is allowed only while islandCount is still 0; once any island exists,
 * the call only replies with a refusal. The coordinates are kept exactly as given, with no
 * rounding.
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

public class SetFirstIslandLocationProcedureProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		if ((MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandCount) != 0) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("The first island has already been generated. You may nolonger change these variables!"), false);
		} else {
			// Each coordinate is synced right after it is written, so the map variables are sent
			// twice in one call.
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).startpointX = DoubleArgumentType.getDouble(arguments, "X");
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).startpointZ = DoubleArgumentType.getDouble(arguments, "Z");
			MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
			// The reply reads the stored values back from the map variables, so it shows what was
			// actually kept, such as X=100.5.
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(
						new TextComponent(("" + "The first Sky Vault island will now generate at X=" + (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).startpointX) + ", Z=" + (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).startpointZ) + ".")),
						false);
		}
	}
}
