package com.galbemex.coresample.client.render;

import com.galbemex.coresample.block.CoreSamplerBlock;
import com.galbemex.coresample.block.entity.CoreSamplerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Renders the sheet-feeder paper sprite attached to the sampler block entity.
 * <p>
 * Runs in submit-stage form using extracted block-entity render state. It does not render inventory
 * contents in-world. State meaning:
 * <ul>
 *   <li>{@code EMPTY} or {@code WRITING}: no paper submitted.</li>
 *   <li>{@code INSERTING}: blank paper progressing from the outside position into the feeder.</li>
 *   <li>{@code READY}: report paper resting at the outside position.</li>
 *   <li>{@code EJECTING}: report paper progressing from inside the feeder back to the outside position.</li>
 * </ul>
 * The paper model's faces are remapped so each face samples the full source texture instead of a slice.
 */
public final class CoreSamplerRenderer implements BlockEntityRenderer<CoreSamplerBlockEntity, CoreSamplerRenderState> {
	private static final Identifier BLANK_PAPER_TEXTURE =
		Identifier.fromNamespaceAndPath("coresample", "textures/entity/core_sampler_paper_blank.png");
	private static final Identifier REPORT_PAPER_TEXTURE =
		Identifier.fromNamespaceAndPath("coresample", "textures/entity/core_sampler_paper_report.png");

	/**
	 * Offsets are in block units and are measured in the facing-rotated frame. FEEDER_ROT_X is in
	 * degrees.
	 */
	private static final float FEEDER_Y = 0.9375F;
	private static final float FEEDER_Z = 0.38125002F;
	private static final float FEEDER_ROT_X = -57.5F;
	private static final float OUTSIDE_Y = 0.0F;
	private static final float OUTSIDE_Z = -0.125F;
	private static final float INSIDE_Y = -0.1875F;
	private static final float INSIDE_Z = -0.3125F;

	private final ModelPart paper;

	public CoreSamplerRenderer(BlockEntityRendererProvider.Context context) {
		// The layer registered under LAYER must define a child named "paper".
		this.paper = context.bakeLayer(CoreSamplerPaperModel.LAYER).getChild("paper");
		// Remap once when the renderer is created.
		CoreSamplerPaperModel.remapEveryFaceToFullTexture(this.paper);
	}

	@Override
	public CoreSamplerRenderState createRenderState() {
		return new CoreSamplerRenderState();
	}

	@Override
	public void extractRenderState(
		CoreSamplerBlockEntity blockEntity,
		CoreSamplerRenderState state,
		float partialTicks,
		Vec3 cameraPosition,
		ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
	) {
		BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPosition, breakProgress);

		// Falls back to NORTH when the current block state has no FACING property, which gives a
		// rotation of 0.
		if (blockEntity.getBlockState().hasProperty(CoreSamplerBlock.FACING)) {
			state.facing = blockEntity.getBlockState().getValue(CoreSamplerBlock.FACING);
		} else {
			state.facing = Direction.NORTH;
		}
		state.feedState = blockEntity.getSheetFeedState();
		state.feedProgress = blockEntity.getClientFeedProgress(partialTicks);
		state.animationTime = blockEntity.getClientAnimationTime(partialTicks);
	}

	@Override
	public void submit(
		CoreSamplerRenderState state,
		PoseStack poseStack,
		SubmitNodeCollector submitNodeCollector,
		CameraRenderState camera
	) {
		if (state.feedState == CoreSamplerBlock.SheetFeedState.EMPTY
			|| state.feedState == CoreSamplerBlock.SheetFeedState.WRITING) {
			return;
		}

		// Only INSERTING/READY/EJECTING show paper. EMPTY/WRITING are filtered out above.
		float progress = clamp01(state.feedProgress);
		float animationT;
		Identifier paperTexture;
		switch (state.feedState) {
			case INSERTING -> {
				// Blank paper is pushed inward over time.
				animationT = progress;
				paperTexture = BLANK_PAPER_TEXTURE;
			}
			case EJECTING -> {
				// Report paper is pulled back out of the feeder over time.
				animationT = 1.0F - progress;
				paperTexture = REPORT_PAPER_TEXTURE;
			}
			case READY -> {
				// Ejected report rests at the outside position.
				animationT = 0.0F;
				paperTexture = REPORT_PAPER_TEXTURE;
			}
			// Unreachable after the early return above. It lets both locals be definitely assigned
			// on every path.
			default -> {
				return;
			}
		}

		// animationT 0 is the outside pose and 1 is the inside pose. Progress was clamped, so the
		// paper never passes either end. For example, t=0.5 gives animY -0.09375 and animZ
		// -0.21875.
		float animY = lerp(OUTSIDE_Y, INSIDE_Y, animationT);
		float animZ = lerp(OUTSIDE_Z, INSIDE_Z, animationT);

		poseStack.pushPose();
		// Order matters: move to the block centre, rotate by facing around it, offset in the
		// rotated frame, then tilt. Rotating before the centring translate would swing the paper
		// around the block corner.
		poseStack.translate(0.5F, 0.0F, 0.5F);
		poseStack.mulPose(Axis.YP.rotationDegrees(facingRotation(state.facing)));
		poseStack.translate(0.0F, FEEDER_Y + animY, FEEDER_Z + animZ);
		poseStack.mulPose(Axis.XP.rotationDegrees(FEEDER_ROT_X));
		RenderType renderType = RenderTypes.entityCutout(paperTexture);
		submitNodeCollector.submitModelPart(
			this.paper,
			poseStack,
			renderType,
			state.lightCoords,
			OverlayTexture.NO_OVERLAY,
			null
		);
		poseStack.popPose();
	}

	@Override
	public AABB getRenderBoundingBox(CoreSamplerBlockEntity blockEntity) {
		BlockPos pos = blockEntity.getBlockPos();
		// Extends 0.55 past each horizontal side and up to 1.45 above the base. This keeps the
		// paper that sticks out of the block inside the render bounds.
		return new AABB(
			pos.getX() - 0.55D, pos.getY(), pos.getZ() - 0.55D,
			pos.getX() + 1.55D, pos.getY() + 1.45D, pos.getZ() + 1.55D
		);
	}

	private static float clamp01(float value) {
		return Math.max(0.0F, Math.min(1.0F, value));
	}

	private static float lerp(float start, float end, float t) {
		return start + (end - start) * t;
	}

	/**
	 * NORTH, and anything not listed such as UP or DOWN, maps to 0 degrees.
	 */
	private static float facingRotation(Direction facing) {
		return switch (facing) {
			case EAST -> 270.0F;
			case SOUTH -> 180.0F;
			case WEST -> 90.0F;
			default -> 0.0F;
		};
	}
}
