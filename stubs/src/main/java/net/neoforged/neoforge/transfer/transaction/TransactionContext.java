// Stand-in for NeoForge: TransactionContext.
package net.neoforged.neoforge.transfer.transaction;

import java.util.function.Consumer;

public interface TransactionContext {
    // Called with true when the outermost transaction commits, false when the change is rolled back.
    void onClose(Consumer<Boolean> callback);
}
