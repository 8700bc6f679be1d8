package com.misalia.basis.data.label;

import com.misalia.basis.label.Labeled;

/**
 * A value given by its label, as a property store holds the value of a labelled thing.
 */
public interface LabeledValue extends Labeled {
}
