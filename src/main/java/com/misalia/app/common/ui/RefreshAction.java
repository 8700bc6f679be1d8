package com.misalia.app.common.ui;

import com.misalia.basis.label.Label;
import com.misalia.basis.text.model.DialogFactory;

/**
 * The base of a {@link Refresher}: a {@link SelectionAction} that a subclass applies to the label
 * and name that the user gave ({@link #refresh(Label, DialogFactory)}).
 */
public abstract class RefreshAction extends SelectionAction implements Refresher {

    protected RefreshAction() {
    }

    /** Applies the label and name that the user gave. */
    protected abstract void refresh(Label label, DialogFactory name);
}
