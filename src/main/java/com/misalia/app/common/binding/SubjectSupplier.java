package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelScope;

/**
 * Gives a model the object it presents, read again on every call, so the model follows whatever
 * its source holds at that moment.
 *
 * @param <T> the type of the object presented
 */
public interface SubjectSupplier<T> extends ModelScope<T> {
}
