/*
 * Runs a one-time setup of the skyvault spawn from the overworld. It places the
 * "madolives_skyvault_spawn" structure template at Y 128 over the level's spawn X and Z, and
 * stores a new spawn point offset from it. It then clears two air boxes beside the structure with
 * fill commands, marks the map variables as set up, and moves every overworld player to the new
 * spawn. The isSetup flag in the shared map variables guards the whole run: once it is true, each
 * later call only replies with a refusal. A caller outside the overworld gets a reply and nothing
 * changes.
 */
package net.mcreator.madolivesmultiplayerskyvaults.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.madolivesmultiplayerskyvaults.network.MadolivesMultiplayerSkyvaultsModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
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
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class RunSetupProcedureProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).isSetup)) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(new TextComponent("Setup can not be run as the plugin has already completed setup."), false);
		} else {
			if ((entity.f_19853_.m_46472_()) == (Level.f_46428_)) {
				if (world instanceof ServerLevel _level) {
					// A missing template is skipped quietly, but the spawn move, the clearing and
					// the isSetup flag below still happen.
					StructureTemplate template = _level.m_8875_().m_74341_(new ResourceLocation("madolives_multiplayer_skyvaults", "madolives_skyvault_spawn"));
					if (template != null) {
						template.m_74536_(_level, new BlockPos((world.m_6106_().m_6789_()), 128, (world.m_6106_().m_6526_())), new BlockPos((world.m_6106_().m_6789_()), 128, (world.m_6106_().m_6526_())),
								new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
					}
				}
				if ((world.m_6106_()) instanceof WritableLevelData _levelData) {
					// The stored point is 11 blocks along X and Z from where the template was
					// placed, at Y 141 (13 above the placement height), with angle 0.
					BlockPos _pos = new BlockPos((world.m_6106_().m_6789_() + 11), 141, (world.m_6106_().m_6526_() + 11));
					_levelData.m_7250_(_pos, 0.0F);
				}
				// Clear beside the spawn structure, placed at the world spawn before it moved 11 blocks along X and Z
				if (world instanceof ServerLevel _level) {
					// Both fills run from a server command source built with permission level 4
					// and an empty name. Their offsets use the spawn X and Z read at this point,
					// after the write above. With those read as 100 and 50, the first box spans X
					// 88 to 78, Y 142 to 126 and Z 37 to 52.
					_level.m_142572_().m_129892_().m_82117_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(0, 0, 0), Vec2.f_82462_, _level, 4, "", new TextComponent(""), _level.m_142572_(), null).m_81324_(),
							("fill " + (world.m_6106_().m_6789_() - 12) + " 142 " + (world.m_6106_().m_6526_() - 13) + " " + (world.m_6106_().m_6789_() - 22) + " 126 " + (world.m_6106_().m_6526_() + 2) + " minecraft:air"));
				}
				if (world instanceof ServerLevel _level) {
					// With the same 100 and 50, the second box spans X 102 to 78, Y 140 to 128 and
					// Z 29 to 37, meeting the first box along Z 37.
					_level.m_142572_().m_129892_().m_82117_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(0, 0, 0), Vec2.f_82462_, _level, 4, "", new TextComponent(""), _level.m_142572_(), null).m_81324_(),
							("fill " + (world.m_6106_().m_6789_() + 2) + " 140 " + (world.m_6106_().m_6526_() - 21) + " " + (world.m_6106_().m_6789_() - 22) + " 128 " + (world.m_6106_().m_6526_() - 13) + " minecraft:air"));
				}
				// The flag is set before the teleports, so any later run stops at the first check;
				// syncData pushes the change out.
				MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).isSetup = true;
				MadolivesMultiplayerSkyvaultsModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent("Setup has been completed!"), false);
				{
					// Players are copied into a new list first, so teleporting them does not act
					// on the live collection being walked.
					List<? extends Player> _players = new ArrayList<>(world.m_6907_());
					for (Entity entityiterator : _players) {
						if ((entityiterator.f_19853_.m_46472_()) == (Level.f_46428_)) {
							{
								Entity _ent = entityiterator;
								// Spawn X, Y and Z are read fresh here, so players land on the
								// point stored above rather than on the template corner.
								_ent.m_6021_(world.m_6106_().m_6789_(), world.m_6106_().m_6527_(), world.m_6106_().m_6526_());
								// server players also need their client moved
								if (_ent instanceof ServerPlayer _serverPlayer)
									_serverPlayer.f_8906_.m_9774_(world.m_6106_().m_6789_(), world.m_6106_().m_6527_(), world.m_6106_().m_6526_(), _ent.m_146908_(), _ent.m_146909_());
							}
						}
					}
				}
			} else {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(new TextComponent("You may only use this command from the overworld!"), false);
			}
		}
	}
}
