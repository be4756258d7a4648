// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

/** Every block the world has seen, one object for each block id. */
public class Blocks {
	private static final Map<String, Block> BY_ID = new HashMap<>();
	public static final Block f_50016_ = byId("minecraft:air");
	public static final Block AIR = f_50016_;

	public static Block byId(String id) {
		return BY_ID.computeIfAbsent(id.contains(":") ? id : "minecraft:" + id, Block::new);
	}
}
