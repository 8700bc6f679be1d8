package com.misalia.app.common.model;

import com.misalia.app.common.ui.Binding;

/**
 * A model that a {@link ModelFactory} derives from a source of its owner (a list of processes, of
 * access rows, of columns); the holder that keeps it asks the factory anew when the source's key
 * changes.
 */
public interface DerivedModel extends Binding {
}
