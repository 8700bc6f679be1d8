package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.ui.ModelContext;

/**
 * Whether the process administration's models may be edited: a {@link ModelContext} that also
 * tells its level (editable or read-only now) for the log.
 */
public abstract class Editability extends ModelContext {

    /** The levels of editability. */
    public enum Level {
        READ_ONLY, EDITABLE
    }

    protected Editability() {
    }

    /** The editability that holds while the condition holds. */
    public static Editability of(final Condition condition) {
        return new Editability() {
            @Override
            public boolean isActive() {
                return condition.evaluate();
            }
        };
    }

    /** The level now: editable while this context holds, read-only otherwise. */
    public Level getLevel() {
        return isActive() ? Level.EDITABLE : Level.READ_ONLY;
    }
}
