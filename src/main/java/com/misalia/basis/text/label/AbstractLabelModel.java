package com.misalia.basis.text.label;

import com.misalia.basis.label.Label;

/**
 * A label model whose subclass reads and writes the label of its thing.
 */
public abstract class AbstractLabelModel implements LabelModel {

    @Override
    public abstract Label label();
}
