package com.misalia.platform.core.data;

import java.io.Serializable;

/**
 * A reference to a value held elsewhere (a process instance, a participant), read when needed.
 */
public interface Ref<T> extends Serializable {

    T get();

    /** The value of the reference; null for no reference. */
    static <T> T getOrNull(Ref<T> ref) {
        return ref == null ? null : ref.get();
    }
}
