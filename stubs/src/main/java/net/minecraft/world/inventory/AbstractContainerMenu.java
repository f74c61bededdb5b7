// Stand-in for Minecraft: AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<ContainerData> dataSources = new ArrayList<>();
    private final List<Integer> remoteData = new ArrayList<>();
    private @Nullable AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected void addStandardInventorySlots(Inventory inventory, int left, int top) {
        for (int slot = 9; slot < 45; slot++) {
            addSlot(new Slot(inventory, slot % 36, left + slot % 9 * 18, top + (slot < 36 ? (slot / 9 - 1) * 18 : 58)));
        }
    }

    // Each data slot is kept as its source and index, flattened: id = position in this list.
    protected void addDataSlots(ContainerData data) {
        for (int index = 0; index < data.getCount(); index++) {
            dataSources.add(data);
            remoteData.add(0);
        }
    }

    private int dataIndex(int id) {
        return id - dataSources.indexOf(dataSources.get(id));
    }

    protected static void checkContainerDataCount(ContainerData data, int count) {
        if (data.getCount() < count) {
            throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + count);
        }
    }

    public void setData(int id, int value) {
        dataSources.get(id).set(dataIndex(id), value);
    }

    /**
     * Takes no state id, unlike Minecraft's setItem(slot, stateId, stack).
     */
    public void setItem(int slot, ItemStack stack) {
        slots.get(slot).set(stack);
    }

    // The integrated client's menu, which receives this server menu's changes instead of packets.
    public void setRemote(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    /**
     * Changes go straight to the menu given to setRemote, so it must be set first; Minecraft skips
     * sending while no synchronizer is set.
     */
    public void broadcastChanges() {
        for (int index = 0; index < slots.size(); index++) {
            ItemStack current = slots.get(index).getItem();
            ItemStack sent = remoteSlots.get(index);
            if (current.getCount() != sent.getCount() || !ItemStack.isSameItemSameComponents(current, sent)) {
                remoteSlots.set(index, current.copy());
                remote.setItem(index, current.copy());
            }
        }
        for (int id = 0; id < dataSources.size(); id++) {
            int value = dataSources.get(id).get(dataIndex(id));
            if (value != remoteData.set(id, value)) {
                remote.setData(id, value);
            }
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0), true);
    }

    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        // Merging checks only a max stack size above one; Minecraft's isStackable also refuses
        // damaged items.
        for (int step = 0; step < endIndex - startIndex && !stack.isEmpty() && stack.getMaxStackSize() > 1; step++) {
            Slot slot = slots.get(reverseDirection ? endIndex - 1 - step : startIndex + step);
            ItemStack target = slot.getItem();
            int room = slot.getMaxStackSize(target) - target.getCount();
            if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target) && room > 0) {
                target.grow(stack.split(room).getCount());
                slot.setChanged();
                moved = true;
            }
        }
        for (int step = 0; step < endIndex - startIndex && !stack.isEmpty(); step++) {
            Slot slot = slots.get(reverseDirection ? endIndex - 1 - step : startIndex + step);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
                slot.setChanged();
                return true;
            }
        }
        return moved;
    }
}
