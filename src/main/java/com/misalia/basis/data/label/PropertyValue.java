package com.misalia.basis.data.label;

/**
 * One of the values that may be assigned to a labelled thing's property, as a property store
 * offers them.
 */
public interface PropertyValue extends LabeledValue {
}
