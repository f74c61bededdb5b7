// Stand-in for Minecraft: ServerLevel, recording its sounds, particles, drops and signals.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level.ChunkSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public final class ServerLevel extends Level {
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();
    public final List<Drop> drops = new ArrayList<>();
    public final List<OutputSignal> outputSignals = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension, int minY, int height, IntFunction<BlockState> generator) {
        super(false, dimension, new ChunkSource(minY, height, generator, new LinkedHashMap<>()));
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(pos, sound, source, volume, pitch));
    }

    /**
     * Spread and speed are dropped and the count is returned as given, unlike Minecraft, which
     * returns how many players were sent the particles.
     */
    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        return count;
    }

    // Stands in for the neighbouring comparators, which read the signal again.
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
        BlockState state = getBlockState(pos);
        if (state.getBlock() == block && state.hasAnalogOutputSignal()) {
            outputSignals.add(new OutputSignal(pos, state.getAnalogOutputSignal(this, pos, Direction.NORTH)));
        }
    }

    public record Sound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record Particles(SimpleParticleType type, double x, double y, double z, int count) {
    }

    public record Drop(double x, double y, double z, ItemStack stack) {
    }

    public record OutputSignal(BlockPos pos, int strength) {
    }
}
