// Stand-in for Minecraft: PartDefinition.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();
    private final List<float[]> cubes;
    private final PartPose pose;

    PartDefinition(CubeListBuilder cubes, PartPose pose) {
        this.cubes = List.copyOf(cubes.cubes);
        this.pose = pose;
    }

    /**
     * Replacing an existing child here drops that child's children; Minecraft carries them over to
     * the new part.
     */
    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes, pose);
        children.put(name, child);
        return child;
    }

    public ModelPart bake(int texW, int texH) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake(texW, texH)));
        return new ModelPart(cubes.stream().map(box -> new ModelPart.Cube(box, texW, texH)).toList(), baked, pose);
    }
}
