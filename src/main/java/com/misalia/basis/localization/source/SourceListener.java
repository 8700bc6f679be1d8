package com.misalia.basis.localization.source;

/**
 * A {@link ChangeListener2} that shows its content anew when the locale changes: a document page
 * that reads its texts again.
 */
public interface SourceListener extends ChangeListener2 {

    void refresh();

    @Override
    default void notifyChanged() {
        refresh();
    }
}
