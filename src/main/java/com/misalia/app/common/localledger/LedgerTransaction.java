package com.misalia.app.common.localledger;

/**
 * Every step defaults to doing nothing, so implementations override only the steps they use.
 */
public interface LedgerTransaction {
   /** Reads the values that the transaction works on. */
   default void load() {
   }

   default void prepare() {
   }

   default void commit() {
   }

   default void commitReplacing(int count) {
   }

   default void cancel() {
   }
}
