// Stand-in for Minecraft: ItemStackRenderState.
package net.minecraft.client.renderer.item;

/**
 * Empty here. The real class holds the layers an item is drawn with.
 */
public class ItemStackRenderState {
}
