/*
 * Sends one request for a licence assignment's application through the owner's command bus,
 * handing the configuration store along with it, then tells the parent model of the change.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.command.server.application.ScopeParams;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.data.model.application.LicenseAssignment;

/**
 * Removes the application of a licence assignment, undoably, with the store shown busy meanwhile;
 * the owner's views are told afterwards.
 */
final class ApplicationRemoval implements Runnable {

    private final AbstractEditorUiModel owner;

    private final PropertyOwner parent;

    private final LicenseAssignment license;

    private final Configuration store;

    ApplicationRemoval(AbstractEditorUiModel owner, PropertyOwner parent, LicenseAssignment license,
            Configuration store) {
        this.owner = owner;
        this.parent = parent;
        this.license = license;
        this.store = store;
    }

    @Override
    public void run() {
        // Nothing is sent and no change is fired when the assignment or its application entry is
        // missing.
        if (license == null || license.getApplicationEntry() == null) {
            return;
        }
        owner.getCommandBus().send(new ScopeParams(license.getApplicationEntry().applicationId, true), store);
        // This runs only after send returns, so the parent's listeners are not told if send
        // throws.
        parent.fireChanged();
    }
}
