// Stand-in for Minecraft Forge 1.18.2, written for this project (not Forge's code): only what the mod and the stand-in host call.
package net.minecraftforge.common.capabilities;

/** A kind of data that providers may hold; one object for each type. */
public class Capability<T> {
}
