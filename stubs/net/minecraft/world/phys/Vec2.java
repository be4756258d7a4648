// Stand-in for Minecraft 1.18.2, written for this project (not Mojang's code): only what the mod and the stand-in host call.
package net.minecraft.world.phys;

/** A rotation; the mod only hands on ZERO, and the stand-in reads none. */
public class Vec2 {
	public static final Vec2 f_82462_ = new Vec2();
}
