package com.misalia.basis.util.value;

import com.misalia.basis.util.text.StringResolver;

/**
 * A resolver that hands each value to the resolver it is switched to, so that its holders keep one
 * object while the way values are shown changes (see {@link com.misalia.basis.util.view.ViewContextCache}).
 * Before it is switched, a value is shown as it is.
 */
public class SwitchableResolver<S, D> implements StringResolver<S, D> {

    private volatile StringResolver<S, D> delegate;

    public void setDelegate(final StringResolver<S, D> delegate) {
        this.delegate = delegate;
    }

    public StringResolver<S, D> getDelegate() {
        return delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public D resolve(final S value) {
        final StringResolver<S, D> current = delegate;
        return current == null ? (D) value : current.resolve(value);
    }
}
