package com.misalia.base.model.types;

/**
 * A reference to a definition, as the "new" dialogs list the definitions that a new item may be
 * based on.
 *
 * @param <T> the kind of definition.
 */
public interface DefinitionRef<T extends Definition> {
}
