package com.misalia.app.uimodel.browser;

import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.swing.guard.GuardedAction;
import com.misalia.app.swing.guard.WeakListeners;

/**
 * Shows the page of a browser form under the style of a participant's page chosen, once the form's
 * listeners let it: before runs first, onCancel when the listeners refuse.
 */
class SelectCommand extends GuardedAction {
    final BrowserEditionForm form;
    private final FormStyle style;

    SelectCommand(BrowserEditionForm form, WeakListeners listeners, Runnable before, Runnable after,
            Runnable onCancel, FormStyle style) {
        super(listeners, before, after, onCancel);
        this.form = form;
        this.style = style;
    }

    @Override
    protected void doRun() {
        form.showPage(form.getCurrentDocument(), style);
    }
}
