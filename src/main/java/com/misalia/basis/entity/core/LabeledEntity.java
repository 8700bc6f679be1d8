package com.misalia.basis.entity.core;

import com.misalia.basis.label.Labeled;

/**
 * An entity with a label and a style.
 */
public interface LabeledEntity extends Entity, Labeled {
    Style getStyle();
}
