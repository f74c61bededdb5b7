// Stand-in for Minecraft: net.minecraft.client.renderer.texture.TextureAtlasSprite (only as the type of submitModelPart's sprite).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {}
