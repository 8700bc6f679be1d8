package com.misalia.app.uimodel.browser;

import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.swing.guard.GuardedAction;
import com.misalia.app.swing.guard.WeakListeners;

/**
 * Shows the page of a browser form under the style of an edition chosen, once the form's listeners
 * let it: before runs first, onCancel when the listeners refuse.
 */
class PovCommand extends GuardedAction {
    final BrowserEditionForm form;
    private final FormStyle style;

    PovCommand(BrowserEditionForm form, WeakListeners listeners, Runnable before, Runnable after,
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
