package com.misalia.lib.util.function;

/**
 * A supplier of a value for the document tables ({@link com.misalia.basis.util.lang.ValueSupplier}).
 */
public interface ValueSupplier<T> extends com.misalia.basis.util.lang.ValueSupplier<T> {
}
