package com.misalia.app.common.layout;

/**
 * How the fields of a form lie in the rows of an imported file, as an import's setup gives it.
 */
public interface FieldLayout {
}
