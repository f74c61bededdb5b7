// Stand-in for Minecraft: RegistryFriendlyByteBuf, carrying values in order instead of bytes.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

public final class RegistryFriendlyByteBuf {
    private final Deque<BlockPos> written = new ArrayDeque<>();

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        written.add(pos.immutable());
        return this;
    }

    public BlockPos readBlockPos() {
        return written.remove();
    }
}
