// Stand-in for Minecraft: net.minecraft.world.inventory.ClickType, only the shift-click the stand-in handles.
package net.minecraft.world.inventory;

public enum ClickType {
    QUICK_MOVE
}
