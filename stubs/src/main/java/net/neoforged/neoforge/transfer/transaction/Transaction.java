// Stand-in for NeoForge: Transaction, with TransactionContext folded in.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.jspecify.annotations.Nullable;

/**
 * Only top-level transactions can be opened here, while NeoForge's Transaction also supports
 * nested ones.
 */
public final class Transaction implements AutoCloseable {
    private final List<Consumer<Boolean>> callbacks = new ArrayList<>();

    private Transaction() {
    }

    public static Transaction open(@Nullable Transaction parent) {
        if (parent != null) {
            throw new UnsupportedOperationException("Nested transactions");
        }
        return new Transaction();
    }

    // Called with whether the transaction committed.
    public void onClose(Consumer<Boolean> callback) {
        callbacks.add(callback);
    }

    public void commit() {
        finish(true);
    }

    @Override
    public void close() {
        finish(false);
    }

    private void finish(boolean committed) {
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            callbacks.remove(index).accept(committed);
        }
    }
}
