/*
 * Prints the current world-wide Skyvaults settings to the requesting player, one message per line,
 * read from MapVariables for the given world. The unbind cooldown is shown as "No cooldown" when
 * it is zero, or otherwise split into days, hours and minutes.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ListSkyVaultsSettingsProcedureProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// These are working values for the cooldown split. They are doubles, so the message shows
		// them with a decimal part, such as 1.0.
		double hours = 0;
		double remainingHours = 0;
		double minutes = 0;
		double days = 0;
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Current 'Mulitplayer Skyvaults' Settings:"), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("----------------------------------"), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Distance Between islands: " + MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).distanceBetweenIslands + " blocks"), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Maximum number of islands: " + MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).maxIslands), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Allow custom island spawns: " + MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowCustomIslandSpawn), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Maximum custom island spawn radius: " + MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).maxIslandSpawnDeviation + " blocks"), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Allow island abandoning: " + MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).allowIslandAbandoning), (false));
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
			_player.m_5661_(new TextComponent("Island abandoning limit: " + MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindLimit + " times"), (false));
		if (MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindCooldown == 0) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Island abandoning cooldown: No cooldown"), (false));
		} else {
			// Cooldown is stored in ticks; convert to hours, then split into days, hours and minutes
			remainingHours = MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).islandUnbindCooldown / 20 / 60 / 60;
			// For example, 2,595,000 ticks is about 36.0417 hours, which gives days 1, a remainder
			// of 12.0417, hours 12 and a remainder of 0.0417.
			days = Math.floor(remainingHours / 24);
			remainingHours = remainingHours - (days * 24);
			hours = Math.floor(remainingHours);
			remainingHours = remainingHours - hours;
			// Minutes round up, so the 0.0417 hour remainder (2.5 minutes) prints as 3.0, and any
			// partial minute counts as a whole one.
			minutes = Math.ceil(remainingHours * 60);
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Island abandoning cooldown: " + days + " days, " + hours + " hours & " + minutes + " minutes."), (false));
		}
	}
}
