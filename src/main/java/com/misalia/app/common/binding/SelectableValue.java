package com.misalia.app.common.binding;

import java.util.function.Supplier;

/**
 * A value that the user chooses from a model's options (a selector among the filters of a
 * workspace, a record among those listed).
 *
 * @param <T> the type of the options.
 */
public interface SelectableValue<T> {

    /** The option chosen now; each get() reads the current choice, null while there is none. */
    Supplier<T> current();
}
