// Stand-in for Minecraft: MouseButtonEvent.
package net.minecraft.client.input;

/**
 * Takes the button as a bare int. The real event holds it in a MouseButtonInfo.
 */
public record MouseButtonEvent(double x, double y, int button) {
}
