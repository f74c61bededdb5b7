// Stand-in for NeoForge: Transaction, undoing its changes unless committed; the stand-in opens root transactions only.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.jspecify.annotations.Nullable;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final List<Consumer<Boolean>> callbacks = new ArrayList<>();
    private boolean closed;

    private Transaction() {
    }

    public static Transaction open(@Nullable TransactionContext parent) {
        if (parent != null) {
            throw new UnsupportedOperationException("Nested transactions");
        }
        return new Transaction();
    }

    @Override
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
        if (!closed) {
            closed = true;
            for (int index = callbacks.size() - 1; index >= 0; index--) {
                callbacks.get(index).accept(committed);
            }
        }
    }
}
