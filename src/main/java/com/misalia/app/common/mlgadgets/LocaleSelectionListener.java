/*
 * Applies a chosen locale to the dialog's context at once, refreshing the context on every
 * selection after the first and revalidating the frame.
 */
package com.misalia.app.common.mlgadgets;

import java.util.Locale;

import com.misalia.app.common.model.SelectionListener;

class LocaleSelectionListener implements SelectionListener {

    final LocaleChooserDialog dialog;

    LocaleSelectionListener(LocaleChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void selected(int i, Object e) {
        Locale select = (Locale)e;
        applyLocale(i, select);
    }

    public void applyLocale(int i, Locale select) {
        dialog.getContext().setLocale(select);
        if (!dialog.initializing) {
            dialog.getContext().refresh();
        }
        // Cleared after the check, so only the first call skips the refresh.
        dialog.initializing = false;
        dialog.getFrame().validate();
    }
}
