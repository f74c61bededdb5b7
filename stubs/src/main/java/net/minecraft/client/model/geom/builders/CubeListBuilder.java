// Stand-in for Minecraft: CubeListBuilder.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int xTexOffs, int yTexOffs) {
        this.xTexOffs = xTexOffs;
        this.yTexOffs = yTexOffs;
        return this;
    }

    /**
     * Only the plain addBox, with no mirror or CubeDeformation options as in the real builder.
     */
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        cubes.add(new float[] {xTexOffs, yTexOffs, x, y, z, w, h, d});
        return this;
    }
}
