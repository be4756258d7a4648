// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** One word naming players: a player's name, or @a for all of them. */
public class EntityArgument implements ArgumentType<String> {
	public static EntityArgument m_91466_() {
		return new EntityArgument();
	}

	public static Collection<ServerPlayer> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String selector = context.getArgument(name, String.class);
		List<ServerPlayer> found = new ArrayList<>();
		for (ServerPlayer player : context.getSource().getServer().getPlayers())
			if (selector.equals("@a") || selector.equals(player.m_5446_().getString()))
				found.add(player);
		if (found.isEmpty())
			throw new CommandSyntaxException("No player was found");
		return found;
	}

	public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		return m_91461_(context, name);
	}

	@Override
	public String parse(String word) {
		return word;
	}
}
