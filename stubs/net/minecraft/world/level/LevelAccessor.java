// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor {
	List<? extends Player> m_6907_();

	BlockState m_8055_(BlockPos pos);

	LevelData m_6106_();

	default BlockState getBlockState(BlockPos pos) {
		return m_8055_(pos);
	}
}
