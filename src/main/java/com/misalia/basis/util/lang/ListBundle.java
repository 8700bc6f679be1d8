package com.misalia.basis.util.lang;

/**
 * A value shared between models (see {@link Bundle}): what one model loaded last, such as the
 * ledger of a process, which the others resolve when they build their keys.
 *
 * @param <T> the type of the items the shared value is made of
 */
@SuppressWarnings("rawtypes")
public class ListBundle<T> implements Bundle, SummaryHolder {

    private Object value;

    @Override
    public synchronized void set(Object value) {
        this.value = value;
    }

    @Override
    public synchronized Object get() {
        return value;
    }

    @Override
    public Object resolve() {
        return get();
    }
}
