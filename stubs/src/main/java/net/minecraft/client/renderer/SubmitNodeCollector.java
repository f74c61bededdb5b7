// Stand-in for Minecraft: SubmitNodeCollector.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

public class SubmitNodeCollector {
    public final List<ModelPartSubmit> modelParts = new ArrayList<>();

    /**
     * Only records the part, dropping overlayCoords and sprite, which Minecraft uses when
     * rendering.
     */
    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int lightCoords, int overlayCoords, @Nullable TextureAtlasSprite sprite) {
        modelParts.add(new ModelPartSubmit(part, new Matrix4f(poseStack.last().pose()), renderType, lightCoords));
    }

    public record ModelPartSubmit(ModelPart part, Matrix4f pose, RenderType renderType, int lightCoords) {
    }
}
