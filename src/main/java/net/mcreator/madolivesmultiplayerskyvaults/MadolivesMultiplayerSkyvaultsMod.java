/*
 * Declares the mod to Forge by its mod id; the class itself holds no code.
 */
package net.mcreator.madolivesmultiplayerskyvaults;

import net.minecraftforge.fml.common.Mod;

@Mod("madolives_multiplayer_skyvaults")
public class MadolivesMultiplayerSkyvaultsMod {
}
