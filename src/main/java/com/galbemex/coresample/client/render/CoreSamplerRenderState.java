package com.galbemex.coresample.client.render;

import com.galbemex.coresample.block.CoreSamplerBlock;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.Direction;

/**
 * Carries the extracted block-entity state consumed by {@link CoreSamplerRenderer}. The fields are filled in
 * during render-state extraction, and the renderer never reaches back into the block entity once submission starts.
 */
public final class CoreSamplerRenderState extends BlockEntityRenderState {
	/** Horizontal facing of the sampler block, used for paper feeder orientation. */
	public Direction facing = Direction.NORTH;

	/** Current stage of the sheet-feeder animation. */
	public CoreSamplerBlock.SheetFeedState feedState = CoreSamplerBlock.SheetFeedState.EMPTY;

	/** 0 to 1 progress for insert/eject animations. Ignored for static {@link CoreSamplerBlock.SheetFeedState#READY}. */
	public float feedProgress;

	/** Animation time from the block entity. Has no effect on the paper pose. */
	public float animationTime;

	/** Reusable item state. Not read by the renderer. */
	public final ItemStackRenderState sheetItem = new ItemStackRenderState();
}
