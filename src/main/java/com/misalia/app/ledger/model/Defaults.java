/*
 * Groups static hooks that do nothing; defaultCount always returns zero.
 */
package com.misalia.app.ledger.model;

/** Static no-op defaults. */
public interface Defaults {

    static void init() {}

    static void release() {}

    static int defaultCount() { return 0; }
}
