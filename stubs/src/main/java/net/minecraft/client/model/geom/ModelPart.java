// Stand-in for Minecraft: ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * The part has no scale or visibility fields, so visit only translates and rotates.
 */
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
        // Per face (down, up, west, north, east, south): its corners, then its box UV rectangle as indices into u and v.
        private static final int[][] FACES = {{5, 4, 0, 1, 1, 0, 2, 1}, {3, 2, 6, 7, 2, 1, 3, 0}, {0, 4, 6, 2, 0, 1, 1, 2},
            {1, 0, 2, 3, 1, 1, 2, 2}, {5, 1, 3, 7, 2, 1, 4, 2}, {4, 5, 7, 6, 4, 1, 5, 2}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        public final Polygon[] polygons = new Polygon[6];

        // box: texture u, v, then x, y, z, width, height, depth.
        public Cube(float[] box, float texW, float texH) {
            float w = box[5];
            float h = box[6];
            float d = box[7];
            float[] u = {box[0], box[0] + d, box[0] + d + w, box[0] + d + w + w, box[0] + d + w + d, box[0] + d + w + d + w};
            float[] v = {box[1], box[1] + d, box[1] + d + h};
            Vertex[] corners = new Vertex[8];
            for (int corner = 0; corner < 8; corner++) {
                corners[corner] = new Vertex(box[2] + (corner & 1) * w, box[3] + (corner >> 1 & 1) * h, box[4] + (corner >> 2) * d, 0, 0);
            }
            for (int face = 0; face < 6; face++) {
                int[] f = FACES[face];
                polygons[face] = new Polygon(new Vertex[] {corners[f[0]], corners[f[1]], corners[f[2]], corners[f[3]]},
                        u[f[4]], v[f[5]], u[f[6]], v[f[7]], texW, texH, new Vector3f(NORMALS[face]));
            }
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
