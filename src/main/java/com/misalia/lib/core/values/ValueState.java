package com.misalia.lib.core.values;

/**
 * What names a changed value to the listeners of a document's values: the label of its line.
 */
public interface ValueState {
}
