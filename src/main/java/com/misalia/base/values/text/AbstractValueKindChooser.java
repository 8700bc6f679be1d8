package com.misalia.base.values.text;

/**
 * A {@link ValueKindChooser} that a subclass connects to its form: it stores a chosen text in
 * setLocale, which is only asked while the chooser is enabled.
 */
public abstract class AbstractValueKindChooser implements ValueKindChooser {

    protected AbstractValueKindChooser() {
    }

    protected abstract void setLocale(ValueKind value);

    @Override
    public final void setValue(final ValueKind value) {
        if (isEnabled()) {
            setLocale(value);
        }
    }
}
