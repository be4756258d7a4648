// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.resources.ResourceLocation;

public class StructureManager {
	/** getOrCreate: the template of that name, empty where the mod has no such structure. */
	public StructureTemplate m_74341_(ResourceLocation location) {
		return new StructureTemplate();
	}
}
