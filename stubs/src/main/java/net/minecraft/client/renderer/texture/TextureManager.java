// Stand-in for Minecraft: TextureManager.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public final class TextureManager {
    private TextureManager() {
    }

    public static void requireTexture(Identifier id) {
        if (TextureManager.class.getResource("/assets/" + id.getNamespace() + "/" + id.getPath()) == null) {
            throw new IllegalStateException("Missing texture " + id);
        }
    }
}
