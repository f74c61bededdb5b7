// Stand-in for Minecraft: PartPose.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    public static final PartPose ZERO = rotation(0, 0, 0);

    /**
     * Only rotation poses can be made here. The real PartPose also has offset factories.
     */
    public static PartPose rotation(float xRot, float yRot, float zRot) {
        return new PartPose(0, 0, 0, xRot, yRot, zRot);
    }
}
