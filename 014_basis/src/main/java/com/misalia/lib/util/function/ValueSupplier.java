package com.misalia.lib.util.function;

/**
 * The document tables' (005) name for a supplier of a value ({@link com.misalia.basis.util.lang.ValueSupplier}).
 */
public interface ValueSupplier<T> extends com.misalia.basis.util.lang.ValueSupplier<T> {
}
