// Stand-in for Minecraft: RenderTypes.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType entityCutout(Identifier texture) {
        // Unlike Minecraft, fails on a missing texture.
        TextureManager.requireTexture(texture);
        return new RenderType("entity_cutout", texture);
    }
}
