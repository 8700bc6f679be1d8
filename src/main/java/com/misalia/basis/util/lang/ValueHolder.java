package com.misalia.basis.util.lang;

/**
 * Holds one value that is set and read again (the selected tab, the pending values of a form, the
 * file chooser made on demand): a {@link DefaultHolder} that is also a {@link ValueSource} of what
 * it holds, and a {@link com.misalia.basis.util.codec.Supplier} of it (the file chooser that the
 * dialogs ask for).
 */
public class ValueHolder<T> extends DefaultHolder<T> implements ValueSource<T>, com.misalia.basis.util.function.ActionContext,
        com.misalia.framework.ui.model.SelectionHolder<T>, com.misalia.basis.util.codec.Supplier<T> {

    public ValueHolder() {
        super();
    }

    public ValueHolder(T value) {
        super(value);
    }

    /** A holder of the value given. */
    public static <T> ValueHolder<T> of(T value) {
        return new ValueHolder<T>(value);
    }

    /**
     * A holder over a loader: each read makes a new object, and a value is present while the loader
     * can make one.
     */
    public static <T> ValueHolder<T> from(final Loader<T> loader) {
        return new ValueHolder<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                return (T) loader.create();
            }

            @Override
            public boolean isPresent() {
                return loader.canCreate();
            }
        };
    }

    /** The label of the value held (see {@link com.misalia.basis.label.Label#of(Object)}). */
    public com.misalia.basis.label.Label label() {
        return com.misalia.basis.label.Label.of(get());
    }

    @Override
    public T getValue() {
        return get();
    }

    @Override
    public T get() {
        return super.get();
    }

    /** Whether a value is held. */
    public boolean isPresent() {
        return get() != null;
    }

    /** The value held, as the selection of a view. */
    @Override
    public T getSelection() {
        return get();
    }

    @Override
    public void setSelection(T selection) {
        set(selection);
    }
}
