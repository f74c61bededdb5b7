package com.galbemex.coresample.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;

public final class CoreSamplerPaperModel {
	public static final ModelLayerLocation LAYER = new ModelLayerLocation(
		Identifier.fromNamespaceAndPath("coresample", "core_sampler_paper"),
		"main"
	);

	/**
	 * Tilts the paper 10 degrees about X inside the layer itself. The renderer's feeder tilt is
	 * applied on top of this.
	 */
	private static final float PAPER_ELEMENT_ROT_X = (float) Math.toRadians(10.0D);

	private CoreSamplerPaperModel() {
	}

	public static LayerDefinition createLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild(
			"paper",
			CubeListBuilder.create()
				.texOffs(0, 0)
				.addBox(-3.25F, -0.1F, 0.0F, 6.5F, 0.2F, 5.5F),
			PartPose.rotation(PAPER_ELEMENT_ROT_X, 0.0F, 0.0F)
		);
		// The 32x16 texture size only sets the baked UVs. remapEveryFaceToFullTexture later
		// overwrites the UVs of every quad face.
		return LayerDefinition.create(mesh, 32, 16);
	}

	/**
	 * Remaps every cube face on the part so each face samples the full 0-1 region of the current
	 * paper texture. It keeps the existing polygon order and normals intact.
	 */
	public static void remapEveryFaceToFullTexture(ModelPart part) {
		// This pose stack only satisfies visit's signature; the callback never reads the pose.
		PoseStack poseStack = new PoseStack();
		part.visit(poseStack, (pose, path, cubeIndex, cube) -> {
			for (int index = 0; index < cube.polygons.length; index++) {
				ModelPart.Polygon polygon = cube.polygons[index];
				ModelPart.Vertex[] source = polygon.vertices();
				// Leave faces without a full quad vertex set unchanged rather than invent new UVs.
				if (source.length != 4) {
					continue;
				}

				// Corners map to (1,0), (0,0), (0,1) and (1,1), so one face spans the whole image.
				// Changing this order mirrors or rotates the paper texture.
				ModelPart.Vertex[] fullUv = new ModelPart.Vertex[] {
					source[0].remap(1.0F, 0.0F),
					source[1].remap(0.0F, 0.0F),
					source[2].remap(0.0F, 1.0F),
					source[3].remap(1.0F, 1.0F)
				};
				// Overwrites the baked part's polygon array in place. Running it twice gives the
				// same UVs.
				cube.polygons[index] = new ModelPart.Polygon(fullUv, polygon.normal());
			}
		});
	}
}
