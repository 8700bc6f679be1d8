package com.misalia.app.common.edit;

/**
 * What an editor of a value reads and writes, as a panel hands it to its field.
 *
 * @param <T> the type of the value
 */
public interface ValueEditor<T> {
}
