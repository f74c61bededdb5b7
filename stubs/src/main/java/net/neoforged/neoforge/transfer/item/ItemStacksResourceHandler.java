// Stand-in for NeoForge: ItemStacksResourceHandler.
package net.neoforged.neoforge.transfer.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class ItemStacksResourceHandler implements ResourceHandler<ItemResource> {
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
    public int getAmountAsInt(int index) {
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
        onContentsChanged(index, stacks.set(index, resource.toStack(amount)));
    }

    protected void onContentsChanged(int index, ItemStack previousContents) {
    }

    @Override
    public int insert(int index, ItemResource resource, int amount, Transaction transaction) {
        int count = getAmountAsInt(index);
        int inserted = Math.min(amount, getCapacity(index, resource) - count);
        // For an empty resource or a negative amount this stub returns 0, while NeoForge's handler
        // throws IllegalArgumentException.
        if (resource.isEmpty() || inserted <= 0 || !isValid(index, resource) || count > 0 && !getResource(index).equals(resource)) {
            return 0;
        }
        update(index, resource.toStack(count + inserted), transaction);
        return inserted;
    }

    @Override
    public int extract(int index, ItemResource resource, int amount, Transaction transaction) {
        int count = getAmountAsInt(index);
        int extracted = Math.min(amount, count);
        if (resource.isEmpty() || extracted <= 0 || !getResource(index).equals(resource)) {
            return 0;
        }
        update(index, resource.toStack(count - extracted), transaction);
        return extracted;
    }

    private void update(int index, ItemStack next, Transaction transaction) {
        ItemStack previous = stacks.set(index, next);
        transaction.onClose(committed -> {
            if (committed) {
                onContentsChanged(index, previous);
            } else {
                stacks.set(index, previous);
            }
        });
    }

    public void serialize(ValueOutput output) {
        output.data().put("items", ItemStack.OPTIONAL_CODEC.listOf().encode(stacks));
    }

    public void deserialize(ValueInput input) {
        if (input.data().containsKey("items")) {
            List<ItemStack> saved = ItemStack.OPTIONAL_CODEC.listOf().decode(input.data().get("items"));
            for (int index = 0; index < stacks.size(); index++) {
                stacks.set(index, index < saved.size() ? saved.get(index) : ItemStack.EMPTY);
            }
        }
    }
}
