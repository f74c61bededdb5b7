// Stand-in for Minecraft: net.minecraft.client.renderer.item.ItemStackRenderState.
package net.minecraft.client.renderer.item;

public class ItemStackRenderState {}
