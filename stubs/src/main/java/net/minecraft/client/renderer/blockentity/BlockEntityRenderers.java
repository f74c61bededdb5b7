// Stand-in for Minecraft: BlockEntityRenderers.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import org.jspecify.annotations.Nullable;

public final class BlockEntityRenderers {
    private BlockEntityRenderers() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> @Nullable BlockEntityRenderer<T, ?> create(BlockEntityType<? extends T> type) {
        BlockEntityRendererProvider<T, ?> provider = (BlockEntityRendererProvider<T, ?>) EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(type);
        return provider == null ? null : provider.create(new BlockEntityRendererProvider.Context());
    }
}
