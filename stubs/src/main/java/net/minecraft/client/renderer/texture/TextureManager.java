// Stand-in for Minecraft: net.minecraft.client.renderer.texture.TextureManager.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureManager {
    public static void requireTexture(Identifier id) {
        if (TextureManager.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath()) == null) {
            throw new IllegalStateException("Missing texture " + id);
        }
    }
}
