package com.misalia.app.model.core.state;

import java.util.EnumSet;
import java.util.Set;

/**
 * The selection of the Manager's view, as its flags tell it.
 */
public final class Selection {

    private final Set<SelectionFlag> flags;

    private Selection(final Set<SelectionFlag> flags) {
        this.flags = flags;
    }

    /** A selection with the flags. */
    public static Selection of(final SelectionFlag... flags) {
        final Set<SelectionFlag> set = EnumSet.noneOf(SelectionFlag.class);
        for (final SelectionFlag flag : flags) {
            set.add(flag);
        }
        return new Selection(set);
    }

    public boolean has(final SelectionFlag flag) {
        return flags.contains(flag);
    }
}
