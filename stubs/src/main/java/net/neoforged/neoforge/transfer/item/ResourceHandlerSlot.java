// Stand-in for NeoForge: ResourceHandlerSlot, with IndexModifier folded in.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.ResourceHandler;

public class ResourceHandlerSlot extends Slot {
    private final ResourceHandler<ItemResource> handler;
    private final IndexModifier<ItemResource> modifier;
    private final int handlerIndex;

    public ResourceHandlerSlot(ResourceHandler<ItemResource> handler, IndexModifier<ItemResource> modifier, int index, int x, int y) {
        // Passes a null container, where NeoForge's slot passes an empty container of size zero.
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

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return (int) Math.min(handler.getCapacityAsLong(handlerIndex, ItemResource.of(stack)), stack.getMaxStackSize());
    }

    public interface IndexModifier<T> {
        void set(int index, T resource, int amount);
    }
}
