package com.misalia.basis.util.view;

/**
 * A view context that holders keep while the context it stands for is switched (a display
 * method chosen by the user): each translation goes to the current delegate; with none, a value
 * is shown as it is.
 */
public class ViewContextCache<S, D> implements ViewContext<S, D> {

    private volatile ViewContext<S, D> delegate;

    public void setDelegate(final ViewContext<S, D> delegate) {
        this.delegate = delegate;
    }

    public ViewContext<S, D> getDelegate() {
        return delegate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public D translate(final S value) {
        final ViewContext<S, D> current = delegate;
        return current == null ? (D) value : current.translate(value);
    }
}
