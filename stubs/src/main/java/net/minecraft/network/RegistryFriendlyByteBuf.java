// Stand-in for Minecraft: RegistryFriendlyByteBuf, a byte buffer for menu opening data.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public final class RegistryFriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(256);
    private int readIndex;

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        buffer.putInt(pos.getX()).putInt(pos.getY()).putInt(pos.getZ());
        return this;
    }

    public BlockPos readBlockPos() {
        BlockPos pos = new BlockPos(buffer.getInt(readIndex), buffer.getInt(readIndex + 4), buffer.getInt(readIndex + 8));
        readIndex += 12;
        return pos;
    }
}
