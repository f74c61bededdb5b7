// Stand-in for Minecraft: BlockEntityRenderState.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
    /**
     * Only light here. The real state also holds the block position and state.
     */
    public int lightCoords;
}
