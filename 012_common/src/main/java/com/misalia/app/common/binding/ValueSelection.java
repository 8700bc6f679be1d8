package com.misalia.app.common.binding;

/**
 * A value chosen from a list ({@link SelectionProperty}, under the name that 006's editor models
 * use).
 */
public interface ValueSelection<T> extends SelectionProperty<T> {
}
