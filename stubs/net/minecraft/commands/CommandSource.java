// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Whoever a command's errors go back to. */
@FunctionalInterface
public interface CommandSource {
	CommandSource f_80164_ = message -> {
	};

	void sendFailure(Component message);
}
