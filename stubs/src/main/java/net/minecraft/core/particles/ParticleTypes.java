// Stand-in for Minecraft: ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType POOF = new SimpleParticleType("poof");

    private ParticleTypes() {
    }

    public record SimpleParticleType(String name) {
    }
}
