// Stand-in for Minecraft: PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class PoseStack {
    private final Deque<Pose> saved = new ArrayDeque<>();
    private Pose last = new Pose(new Matrix4f());

    public void pushPose() {
        saved.push(last);
        last = new Pose(new Matrix4f(last.pose()));
    }

    public void popPose() {
        last = saved.pop();
    }

    public Pose last() {
        return last;
    }

    public void translate(float x, float y, float z) {
        last.pose().translate(x, y, z);
    }

    public void mulPose(Quaternionfc rotation) {
        last.pose().rotate(rotation);
    }

    /**
     * Pose holds just the position matrix; the game's also keeps normals.
     */
    public record Pose(Matrix4f pose) {
    }
}
