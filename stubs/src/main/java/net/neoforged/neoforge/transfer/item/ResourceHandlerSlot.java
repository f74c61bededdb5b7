// Stand-in for NeoForge: ResourceHandlerSlot, a menu slot over a resource handler.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.IndexModifier;
import net.neoforged.neoforge.transfer.ResourceHandler;

public class ResourceHandlerSlot extends Slot {
    private final ResourceHandler<ItemResource> handler;
    private final IndexModifier<ItemResource> modifier;
    private final int handlerIndex;

    public ResourceHandlerSlot(ResourceHandler<ItemResource> handler, IndexModifier<ItemResource> modifier, int index, int x, int y) {
        super(null, index, x, y);
        this.handler = handler;
        this.modifier = modifier;
        this.handlerIndex = index;
    }

    @Override
    public ItemStack getItem() {
        return handler.getResource(handlerIndex).toStack(handler.getAmountAsInt(handlerIndex));
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return !stack.isEmpty() && handler.isValid(handlerIndex, ItemResource.of(stack));
    }

    @Override
    public void set(ItemStack stack) {
        modifier.set(handlerIndex, ItemResource.of(stack), stack.getCount());
    }

    // The handler reports its own changes; there is no container to mark.
    @Override
    public void setChanged() {
    }

    @Override
    public int getMaxStackSize() {
        return (int) handler.getCapacityAsLong(handlerIndex, ItemResource.EMPTY);
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return (int) Math.min(handler.getCapacityAsLong(handlerIndex, ItemResource.of(stack)), stack.getMaxStackSize());
    }
}
