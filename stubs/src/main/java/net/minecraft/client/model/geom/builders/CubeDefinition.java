// Stand-in for Minecraft: net.minecraft.client.model.geom.builders.CubeDefinition.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record CubeDefinition(int texU, int texV, float x, float y, float z, float w, float h, float d) {
    public ModelPart.Cube bake(int texW, int texH) {
        return new ModelPart.Cube(texU, texV, x, y, z, w, h, d, texW, texH);
    }
}
