package com.misalia.basis.label;

/**
 * Passes a changed text to {@link #handle(LocalizedString)}.
 */
public abstract class AbstractTextListener implements LocalizedLabel {
    
    @Override
    public final void setSource(LocalizedString other) {
        // Reacts only when read-only and the text differs. In that case other must not be null,
        // because equals is called on it.
        if (isReadOnly() && !other.equals(getSource())) {
            handle(other);
        }
    }

    /**
     * Handles the changed text.
     */
    protected abstract void handle(LocalizedString text);
}
