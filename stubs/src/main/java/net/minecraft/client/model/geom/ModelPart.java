// Stand-in for Minecraft: ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public record ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void visit(PoseStack poseStack, Visitor visitor) {
        poseStack.pushPose();
        poseStack.translate(pose.x() / 16.0F, pose.y() / 16.0F, pose.z() / 16.0F);
        poseStack.mulPose(new Quaternionf().rotationZYX(pose.zRot(), pose.yRot(), pose.xRot()));
        for (int i = 0; i < cubes.size(); i++) {
            visitor.visit(poseStack.last(), "", i, cubes.get(i));
        }
        children.forEach((name, child) -> child.visit(poseStack, (last, path, i, cube) -> visitor.visit(last, "/" + name + path, i, cube)));
        poseStack.popPose();
    }

    public interface Visitor {
        void visit(PoseStack.Pose pose, String path, int cubeIndex, Cube cube);
    }

    public static final class Cube {
        public final Polygon[] polygons;

        // box: texture u, v, then x, y, z, width, height, depth.
        public Cube(float[] box, float texW, float texH) {
            float x = box[2], y = box[3], z = box[4], w = box[5], h = box[6], d = box[7], x1 = x + w, y1 = y + h, z1 = z + d;
            Vertex v0 = new Vertex(x, y, z, 0, 0), v1 = new Vertex(x1, y, z, 0, 0), v2 = new Vertex(x1, y1, z, 0, 0), v3 = new Vertex(x, y1, z, 0, 0);
            Vertex v4 = new Vertex(x, y, z1, 0, 0), v5 = new Vertex(x1, y, z1, 0, 0), v6 = new Vertex(x1, y1, z1, 0, 0), v7 = new Vertex(x, y1, z1, 0, 0);
            float u0 = box[0], u1 = u0 + d, u2 = u1 + w, u3 = u2 + w, u4 = u2 + d, u5 = u4 + w, t0 = box[1], t1 = t0 + d, t2 = t1 + h;
            polygons = new Polygon[] {
                new Polygon(new Vertex[] {v5, v4, v0, v1}, u1, t0, u2, t1, texW, texH, new Vector3f(0, -1, 0)),
                new Polygon(new Vertex[] {v2, v3, v7, v6}, u2, t1, u3, t0, texW, texH, new Vector3f(0, 1, 0)),
                new Polygon(new Vertex[] {v0, v4, v7, v3}, u0, t1, u1, t2, texW, texH, new Vector3f(-1, 0, 0)),
                new Polygon(new Vertex[] {v1, v0, v3, v2}, u1, t1, u2, t2, texW, texH, new Vector3f(0, 0, -1)),
                new Polygon(new Vertex[] {v5, v1, v2, v6}, u2, t1, u4, t2, texW, texH, new Vector3f(1, 0, 0)),
                new Polygon(new Vertex[] {v4, v5, v6, v7}, u4, t1, u5, t2, texW, texH, new Vector3f(0, 0, 1))
            };
        }
    }

    public record Polygon(Vertex[] vertices, Vector3fc normal) {
        public Polygon(Vertex[] v, float u1, float v1, float u2, float v2, float texW, float texH, Vector3fc normal) {
            this(new Vertex[] {v[0].remap(u2 / texW, v1 / texH), v[1].remap(u1 / texW, v1 / texH), v[2].remap(u1 / texW, v2 / texH), v[3].remap(u2 / texW, v2 / texH)}, normal);
        }
    }

    public record Vertex(float x, float y, float z, float u, float v) {
        public Vertex remap(float u, float v) {
            return new Vertex(x, y, z, u, v);
        }
    }
}
