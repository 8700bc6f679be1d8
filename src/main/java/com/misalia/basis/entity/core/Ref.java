package com.misalia.basis.entity.core;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A typed reference to an entity: its key and its label.
 */
public interface Ref<T> extends Labeled {
    T getKey();

    Label label();

    Caption getCaption();
}
