package com.misalia.app.uimodel.browser;

import com.misalia.app.swing.guard.GuardedAction;
import com.misalia.app.swing.guard.WeakListeners;

/**
 * Shows the page of a browser form again under the style of its form gadget, once the form's
 * listeners let it (the browser's refresh).
 */
class NavigationAction extends GuardedAction {
    final BrowserEditionForm form;

    NavigationAction(BrowserEditionForm form, WeakListeners listeners) {
        super(listeners);
        this.form = form;
    }

    @Override
    public boolean canRun() {
        return form.hasDocument();
    }

    @Override
    protected void doRun() {
        form.showPage(form.getCurrentDocument(), form.getFormGadget().getStyle());
    }
}
