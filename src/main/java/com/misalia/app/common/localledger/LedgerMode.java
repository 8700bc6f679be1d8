package com.misalia.app.common.localledger;

import java.io.Serializable;
import java.util.Objects;

/**
 * The mode in which a ledger is opened, by its name; the client stores the chosen one as its text.
 */
public final class LedgerMode implements Serializable {

    /** The mode of a ledger that asks for no other. */
    public static final LedgerMode DEFAULT = new LedgerMode("DEFAULT");

    /** The mode that the text names; null for null. */
    public static LedgerMode parse(String text) {
        if (text == null) {
            return null;
        }
        return DEFAULT.name.equals(text) ? DEFAULT : new LedgerMode(text);
    }

    private final String name;

    public LedgerMode(String name) {
        this.name = Objects.requireNonNull(name);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LedgerMode && ((LedgerMode) obj).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
