// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;

/** The world spawn, which starts at 0, 64, 0. */
public class WritableLevelData implements LevelData {
	private BlockPos spawn = new BlockPos(0, 64, 0);

	@Override
	public int m_6789_() {
		return spawn.getX();
	}

	@Override
	public int m_6527_() {
		return spawn.getY();
	}

	@Override
	public int m_6526_() {
		return spawn.getZ();
	}

	public void m_7250_(BlockPos pos, float angle) {
		spawn = pos;
	}
}
