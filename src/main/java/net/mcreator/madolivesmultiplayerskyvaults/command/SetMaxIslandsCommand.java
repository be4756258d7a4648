/*
 * Registers setmaxislands, which parses one double named "ammount", spelled that way. It passes
 * the level, the context and the caller to SetMaxIslandsProcedureProcedure, which must read the
 * value under that exact key.
 */
package net.mcreator.madolivesmultiplayerskyvaults.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.mcreator.madolivesmultiplayerskyvaults.procedures.SetMaxIslandsProcedureProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetMaxIslandsCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The command is gated by m_6761_(4), and only the argument node executes, so the amount
		// is mandatory.
		event.getDispatcher().register(Commands.m_82127_("setmaxislands").requires(s -> s.m_6761_(4)).then(Commands
				.m_82129_("ammount", DoubleArgumentType.doubleArg(0)).executes(arguments -> {
					ServerLevel world = arguments.getSource().m_81372_();
					double x = arguments.getSource().m_81371_().m_7096_();
					double y = arguments.getSource().m_81371_().m_7098_();
					double z = arguments.getSource().m_81371_().m_7094_();
					Entity entity = arguments.getSource().m_81373_();
					// A source without an entity falls back to a Forge fake player for this level.
					if (entity == null)
						entity = FakePlayerFactory.getMinecraft(world);
					entity.m_6350_();
					SetMaxIslandsProcedureProcedure.execute(world, arguments, entity);
					return 0;
				})));
	}
}
