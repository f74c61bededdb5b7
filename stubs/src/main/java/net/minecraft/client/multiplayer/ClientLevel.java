// Stand-in for Minecraft: ClientLevel, the integrated client's view of the server's chunks.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(server);
    }

    // Block changes reach the client from the server; a client-side prediction does not write the shared chunks.
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return false;
    }
}
