// Stand-in for Minecraft: Axis.
package com.mojang.math;

import org.joml.Quaternionf;

/**
 * Only XP and YP here. The real Axis also has XN, YN, ZP and ZN.
 */
public interface Axis {
    Axis XP = radians -> new Quaternionf().rotationX(radians);
    Axis YP = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation(degrees * ((float) Math.PI / 180.0F));
    }
}
