/*
 * Model context satisfied only when the workspace mode is OPEN, a record is loaded, and access is
 * present and does not allow WRITE; a null access yields false instead of an exception.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.data.model.access.Access;
import com.misalia.app.data.model.access.Mode;
import com.misalia.app.data.model.access.Right;
import com.misalia.app.common.ui.ModelContext;

class SaveEnabledRule extends ModelContext {

    final Workspace owner;
    SaveEnabledRule(Workspace owner) { this.owner = owner; }

    @Override
    public boolean isSatisfied() {
        if (owner.getMode() != Mode.OPEN) return false;

        Access access = owner.getAccess();
        return (owner.isLoaded() && access != null && (! access.allows(Right.WRITE)));
    }
}
