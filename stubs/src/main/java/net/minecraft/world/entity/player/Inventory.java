// Stand-in for Minecraft: Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public final class Inventory {
    public static final int SLOT_OFFHAND = 40;

    public final Player player;
    private final List<ItemStack> items;
    private final int[] selected;

    // A server player's inventory shares its client's items, standing in for the inventory sync packets.
    Inventory(Player player, @Nullable Inventory shared) {
        this.player = player;
        this.items = shared != null ? shared.items : new ArrayList<>(Collections.nCopies(SLOT_OFFHAND + 1, ItemStack.EMPTY));
        this.selected = shared != null ? shared.selected : new int[1];
    }

    public int getSelectedSlot() {
        return selected[0];
    }

    public void setSelectedSlot(int slot) {
        selected[0] = slot;
    }

    public ItemStack getItem(int slot) {
        ItemStack stack = items.get(slot);
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }
}
