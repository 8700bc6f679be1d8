package com.misalia.app.common.binding;

/**
 * A text that a view shows (a button's label), computed anew on each read from
 * {@link #getText()}.
 */
public abstract class TextState extends ValueProvider<Object> {

    protected TextState() {
    }

    public abstract Object getText();

    @Override
    public Object getValue() {
        return getText();
    }
}
