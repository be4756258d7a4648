// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final String id;
	private final BlockState defaultState = new BlockState(this);

	public Block(String id) {
		this.id = id;
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	/**
	 * Gives the bare id, unlike Minecraft, which prints it as Block{id}.
	 */
	@Override
	public String toString() {
		return id;
	}
}
