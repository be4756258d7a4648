// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.core;

public enum Direction {
	SOUTH, WEST, NORTH, EAST;

	/** The horizontal direction an entity with this yaw faces. */
	public static Direction fromYRot(double yRot) {
		return values()[Math.floorMod((int) Math.round(yRot / 90), 4)];
	}
}
