/*
 * One choice in the severity option group. It is available while the owner is not locked, and
 * selected when its severity equals the one read from the preferences.
 */
package com.misalia.app.uimodel.severity;

import com.misalia.app.common.binding.OptionModel;
import com.misalia.basis.message.Severity;
import com.misalia.basis.util.lang.Equality;

class SeverityOption implements OptionModel {
    private final SeverityModel owner;
    private final Severity severity;

    SeverityOption(SeverityModel owner, Severity severity) {
        this.owner = owner;
        this.severity = severity;
    }

    @Override
    public boolean isAvailable() {
        return !owner.isLocked();
    }

    @Override
    public boolean isSelected() {
        Severity currentSeverity = owner.loadSeverity();
        return Equality.areEqual(this.severity, currentSeverity);
    }

    @Override
    public void select(boolean selected) {
        // Deselecting does nothing; only selecting writes, so the stored value changes only when
        // another option is chosen.
        if (selected) {
            owner.saveSeverity(severity);
        }
    }
}
