package com.misalia.basis.kit.values;

/**
 * The base of a form state that a model of its own fills.
 */
public abstract class AbstractEditable implements Editable {
}
