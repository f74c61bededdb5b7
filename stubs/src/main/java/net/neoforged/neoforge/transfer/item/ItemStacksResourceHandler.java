// Stand-in for NeoForge: ItemStacksResourceHandler, item slots backed by stacks.
package net.neoforged.neoforge.transfer.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class ItemStacksResourceHandler implements ResourceHandler<ItemResource> {
    private static final String ITEMS_KEY = "items";
    private final List<ItemStack> stacks;

    public ItemStacksResourceHandler(int size) {
        this.stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    @Override
    public int size() {
        return stacks.size();
    }

    @Override
    public ItemResource getResource(int index) {
        return ItemResource.of(stacks.get(index));
    }

    @Override
    public long getAmountAsLong(int index) {
        return stacks.get(index).getCount();
    }

    @Override
    public long getCapacityAsLong(int index, ItemResource resource) {
        return getCapacity(index, resource);
    }

    protected int getCapacity(int index, ItemResource resource) {
        return resource.isEmpty() ? 99 : resource.getMaxStackSize();
    }

    @Override
    public boolean isValid(int index, ItemResource resource) {
        return true;
    }

    public void set(int index, ItemResource resource, int amount) {
        ItemStack previous = stacks.get(index);
        stacks.set(index, resource.toStack(amount));
        onContentsChanged(index, previous);
    }

    protected void onContentsChanged(int index, ItemStack previousContents) {
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack current = stacks.get(index);
        if (resource.isEmpty() || amount <= 0 || !isValid(index, resource)
                || !current.isEmpty() && !getResource(index).equals(resource)) {
            return 0;
        }
        int inserted = Math.min(amount, getCapacity(index, resource) - current.getCount());
        if (inserted > 0) {
            update(index, resource.toStack(current.getCount() + inserted), transaction);
        }
        return Math.max(0, inserted);
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
        ItemStack current = stacks.get(index);
        if (resource.isEmpty() || amount <= 0 || !getResource(index).equals(resource)) {
            return 0;
        }
        int extracted = Math.min(amount, current.getCount());
        update(index, resource.toStack(current.getCount() - extracted), transaction);
        return extracted;
    }

    private void update(int index, ItemStack next, TransactionContext transaction) {
        ItemStack previous = stacks.get(index);
        stacks.set(index, next);
        transaction.onClose(committed -> {
            if (committed) {
                onContentsChanged(index, previous);
            } else {
                stacks.set(index, previous);
            }
        });
    }

    public void serialize(ValueOutput output) {
        output.store(ITEMS_KEY, ItemStack.OPTIONAL_CODEC.listOf(), stacks);
    }

    public void deserialize(ValueInput input) {
        input.read(ITEMS_KEY, ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(saved -> {
            for (int index = 0; index < stacks.size(); index++) {
                stacks.set(index, index < saved.size() ? saved.get(index) : ItemStack.EMPTY);
            }
        });
    }
}
