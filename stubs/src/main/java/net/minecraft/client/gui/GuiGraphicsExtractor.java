// Stand-in for Minecraft: GuiGraphicsExtractor, recording what is drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class GuiGraphicsExtractor {
    public enum Kind { TEXT, FILL, BLIT, ITEM }

    public record Drawn(Kind kind, String text, int x, int y, int width, int height, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    private void record(Kind kind, String text, int x, int y, int width, int height, int color) {
        // Only the origin goes through the pose; widths and heights are recorded unscaled.
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        drawn.add(new Drawn(kind, text, Math.round(at.x), Math.round(at.y), width, height, color));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record(Kind.FILL, "", Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color);
    }

    /**
     * The pipeline, u, v and texture size are ignored; nothing is drawn, only the rectangle and
     * texture name are recorded.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        TextureManager.requireTexture(texture);
        record(Kind.BLIT, texture.toString(), x, y, width, height, -1);
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        TextureManager.requireTexture(Identifier.fromNamespaceAndPath(sprite.getNamespace(), "textures/gui/sprites/" + sprite.getPath() + ".png"));
        record(Kind.BLIT, sprite.toString(), x, y, width, height, -1);
    }

    /**
     * The shadow flag is ignored.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        record(Kind.TEXT, text.getString(), x, y, font.width(text.getString()), font.lineHeight, color);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        record(Kind.TEXT, text.text(), x, y, font.width(text.text()), font.lineHeight, color);
    }

    public void item(ItemStack stack, int x, int y) {
        record(Kind.ITEM, stack.toString(), x, y, 16, 16, -1);
    }
}
