// Stand-in for Minecraft: net.minecraft.world.entity.player.Inventory, 36 slots (0-8 the hotbar), a selected slot and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;

    public final Player player;
    private final List<ItemStack> items;
    private final int[] selected;

    public Inventory(Player player) {
        this(player, new ArrayList<>(Collections.nCopies(SLOT_OFFHAND + 1, ItemStack.EMPTY)), new int[1]);
    }

    // The integrated server's player shares the client player's items, standing in for inventory sync packets.
    public Inventory(Player player, Inventory shared) {
        this(player, shared.items, shared.selected);
    }

    private Inventory(Player player, List<ItemStack> items, int[] selected) {
        this.player = player;
        this.items = items;
        this.selected = selected;
    }

    public int getSelectedSlot() {
        return selected[0];
    }

    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot >= 9) {
            throw new IllegalArgumentException("Invalid selected slot " + slot);
        }
        selected[0] = slot;
    }

    public ItemStack getSelectedItem() {
        return getItem(getSelectedSlot());
    }

    @Override
    public int getContainerSize() {
        return INVENTORY_SIZE;
    }

    @Override
    public ItemStack getItem(int slot) {
        ItemStack stack = items.get(slot);
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
            ItemStack existing = getItem(slot);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
                int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
                existing.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
            if (getItem(slot).isEmpty()) {
                setItem(slot, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.isEmpty();
    }

    @Override
    public void setChanged() {
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }
}
