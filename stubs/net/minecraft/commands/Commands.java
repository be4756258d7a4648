// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The server's command dispatcher, with the vanilla commands the mod and the console use: fill, op, kill and stop. */
public class Commands {
	private static final ArgumentType<String> WORD = word -> word;
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public Commands() {
		ArgumentBuilder<CommandSourceStack, ?> fill = m_82129_("block", WORD).executes(Commands::fill);
		// Each corner coordinate is its own number word here, while Minecraft's fill reads block
		// positions that also take ~ and ^ forms.
		for (String axis : new String[]{"z2", "y2", "x2", "z1", "y1", "x1"})
			fill = m_82129_(axis, DoubleArgumentType.doubleArg()).then(fill);
		dispatcher.register(m_82127_("fill").requires(s -> s.m_6761_(2)).then(fill));
		dispatcher.register(m_82127_("op").requires(s -> s.m_6761_(3)).then(m_82129_("targets", WORD).executes(context -> {
			context.getSource().getServer().op(context.getArgument("targets", String.class));
			return 1;
		})));
		dispatcher.register(m_82127_("kill").requires(s -> s.m_6761_(2)).then(m_82129_("targets", EntityArgument.m_91466_()).executes(context -> {
			// This kill only respawns the matching players, while Minecraft's kill takes any
			// entities and kills them.
			EntityArgument.m_91461_(context, "targets").forEach(context.getSource().getServer()::respawn);
			return 1;
		})));
		dispatcher.register(m_82127_("stop").requires(s -> s.m_6761_(4)).executes(context -> {
			context.getSource().getServer().stop();
			return 1;
		}));
	}

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return new RequiredArgumentBuilder<>(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/** performCommand: runs a line through the dispatcher; any error goes back to the source. */
	public int m_82117_(CommandSourceStack source, String line) {
		try {
			return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(new TextComponent(e.getMessage()));
		} catch (RuntimeException e) {
			e.printStackTrace();
			source.sendFailure(new TextComponent("An unexpected error occurred trying to execute that command: " + e));
		}
		return 0;
	}

	private static int fill(CommandContext<CommandSourceStack> context) {
		BlockPos from = new BlockPos(DoubleArgumentType.getDouble(context, "x1"), DoubleArgumentType.getDouble(context, "y1"), DoubleArgumentType.getDouble(context, "z1"));
		BlockPos to = new BlockPos(DoubleArgumentType.getDouble(context, "x2"), DoubleArgumentType.getDouble(context, "y2"), DoubleArgumentType.getDouble(context, "z2"));
		BlockState state = Blocks.byId(context.getArgument("block", String.class)).m_49966_();
		int count = 0;
		// Every position counts and no size limit applies here, while Minecraft's fill counts only
		// changed blocks and refuses more than 32768.
		for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++)
			for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++)
				for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++, count++)
					context.getSource().m_81372_().setBlock(new BlockPos(x, y, z), state);
		return count;
	}
}
