// Stand-in for NeoForge: net.neoforged.neoforge.transfer.transaction.Transaction, undoing its changes unless committed.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.jspecify.annotations.Nullable;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final @Nullable Transaction parent;
    private final List<Consumer<Boolean>> callbacks = new ArrayList<>();
    private boolean committed;
    private boolean closed;

    private Transaction(@Nullable Transaction parent) {
        this.parent = parent;
    }

    public static Transaction open(@Nullable TransactionContext parent) {
        return new Transaction((Transaction) parent);
    }

    @Override
    public void onClose(Consumer<Boolean> callback) {
        callbacks.add(callback);
    }

    public void commit() {
        committed = true;
        close();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (committed && parent != null) {
            parent.callbacks.addAll(callbacks);
            return;
        }
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            callbacks.get(index).accept(committed);
        }
    }
}
