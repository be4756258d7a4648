// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.server.level;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Unlike Minecraft, which keeps blocks in region files, this stub keeps every set block and the
 * world spawn in one compressed level.dat, beside the saved data.
 */
public class ServerLevel extends Level {
	public final Random f_46441_ = new Random();
	private final MinecraftServer server;
	private final StructureManager structureManager = new StructureManager();
	private final DimensionDataStorage dataStorage;
	private final Path file;

	/** The level kept in the world folder: level.dat holds the world spawn and every block set, data/ the saved data. */
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path worldFolder) throws IOException {
		super(dimension);
		this.server = server;
		this.dataStorage = new DimensionDataStorage(worldFolder.resolve("data"));
		this.file = worldFolder.resolve("level.dat");
		if (Files.exists(file)) {
			CompoundTag tag = NbtIo.readCompressed(file);
			levelData.m_7250_(new BlockPos(tag.m_128459_("SpawnX"), tag.m_128459_("SpawnY"), tag.m_128459_("SpawnZ")), 0);
			CompoundTag saved = (CompoundTag) tag.get("Blocks");
			for (String pos : saved.getAllKeys()) {
				String[] xyz = pos.split(" ");
				blocks.put(new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2])), Blocks.byId(saved.m_128461_(pos)).m_49966_());
			}
		}
	}

	public void save() throws IOException {
		CompoundTag tag = new CompoundTag();
		tag.put("SpawnX", levelData.m_6789_());
		tag.put("SpawnY", levelData.m_6527_());
		tag.put("SpawnZ", levelData.m_6526_());
		CompoundTag saved = new CompoundTag();
		blocks.forEach((pos, state) -> saved.m_128359_(pos.toString(), state.m_60734_().toString()));
		tag.put("Blocks", saved);
		NbtIo.writeCompressed(tag, file);
		dataStorage.save();
	}

	public StructureManager m_8875_() {
		return structureManager;
	}

	public MinecraftServer m_142572_() {
		return server;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/**
	 * Gives every player of the server, not only those in this level as in Minecraft.
	 */
	@Override
	public List<ServerPlayer> m_6907_() {
		return server.getPlayers();
	}
}
