// Stand-in for Minecraft Forge 1.18.2, written for this project (not Forge's code): only what the mod and the stand-in host call.
package net.minecraftforge.common.capabilities;

/** Subclassed anonymously to carry the capability's type. */
public abstract class CapabilityToken<T> {
}
