// Stand-in for Minecraft Forge 1.18.2, written for this project (not Forge's code): only what the mod and the stand-in host call.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
	public static final EventBus EVENT_BUS = new EventBus();
}
