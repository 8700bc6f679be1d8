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

    /** The label of the value held (see {@link com.misalia.basis.label.Label#of(Object)}). */
    public com.misalia.basis.label.Label label() {
        return com.misalia.basis.label.Label.of(get());
    }

    @Override
    public Object getValue() {
        return get();
    }

    @Override
    public T get() {
        return super.get();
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
