// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

/** Structure templates, read from data/NAMESPACE/structures/PATH.nbt among the mod's resources. */
public class StructureManager {
	private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

	/** getOrCreate: the template of that name, empty where the mod has no such structure. */
	public StructureTemplate m_74341_(ResourceLocation location) {
		return templates.computeIfAbsent(location, key -> {
			StructureTemplate template = new StructureTemplate();
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("data/" + key.getNamespace() + "/structures/" + key.getPath() + ".nbt")) {
				if (in != null)
					read(NbtIo.readCompressed(in), template);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return template;
		});
	}

	private static void read(CompoundTag tag, StructureTemplate template) {
		List<?> palette = (List<?>) tag.get("palette");
		for (Object entry : (List<?>) tag.get("blocks")) {
			CompoundTag block = (CompoundTag) entry;
			List<?> pos = (List<?>) block.get("pos");
			String name = ((CompoundTag) palette.get(((Number) block.get("state")).intValue())).m_128461_("Name");
			template.blocks.put(new BlockPos(((Number) pos.get(0)).intValue(), ((Number) pos.get(1)).intValue(), ((Number) pos.get(2)).intValue()),
					Blocks.byId(name).m_49966_());
		}
	}
}
