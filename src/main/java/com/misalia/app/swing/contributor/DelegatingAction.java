/*
 * UiAction that forwards each call to one of two actions on the view. The target is chosen again
 * on every call: secondary in main mode, fallback otherwise. A mode change between isAvailable and
 * execute can therefore switch the target.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.UiAction;

class DelegatingAction implements UiAction {

    final ContributorView outer;
    DelegatingAction(ContributorView outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        currentAction().execute();
    }

    @Override
    public boolean isAvailable() {
        return currentAction().isAvailable();
    }

    /**
     * This is evaluated lazily rather than cached, so the result always follows the current mode.
     */
    private UiAction currentAction() {
        if (outer.model.isMainMode()) {
            return outer.secondary;
        }
        return outer.fallback;
    }

}
