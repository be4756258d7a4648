/*
 * Handles a command that sets the world-wide allowCustomIslandSpawn setting from its boolean
 * argument "allow" and reports the new state to the calling player.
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

public class AllowCustomIslandSpawnProcedureProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// A command source with no entity returns here, before the setting is written.
		if (entity == null)
			return;
		// Stored in the map variables and synced by syncData right after. No per-player custom
		// spawn field is touched, so saved coordinates stay in each capability.
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowCustomIslandSpawn = BoolArgumentType.getBool(arguments, "allow");
		MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
		// Reads the argument again instead of the stored field; both hold the same value.
		if (BoolArgumentType.getBool(arguments, "allow")) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Players can now set and use custom island spawns."), (false));
		} else {
			// The three texts are passed separately, each behind the same Player and !m_5776_()
			// test.
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Players can nolonger set and use custom island spawns."), (false));
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Players with existing island spawns will spawn at their default spawn again."), (false));
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Existing custom island spawn coordinates will remain saved and start working again once custom island spawns are reanabled."), (false));
		}
	}
}
