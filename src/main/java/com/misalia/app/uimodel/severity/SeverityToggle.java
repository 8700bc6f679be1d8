package com.misalia.app.uimodel.severity;

import com.misalia.app.common.model.ToggleModel;
import com.misalia.basis.message.Severity;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.prefs.Preferences;

/**
 * The toggle of one minimum severity (null for none): selected while it is the stored one;
 * selecting it stores it.
 */
class SeverityToggle extends ToggleModel implements com.misalia.app.common.severity.SeverityFilter {
    private final SeverityPreferences owner;
    private final Severity severity;

    SeverityToggle(SeverityPreferences owner, Severity severity) {
        super(owner);
        this.owner = owner;
        this.severity = severity;
    }

    @Override
    public boolean isSelected() {
        return owner.getSeverity() == severity;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only a selection stores: unselecting one severity leaves the stored one as it is.
        if (selected && !isSelected()) {
            Preferences.forNode("com/misalia/app").put("min_severity", UrlEncoder.encode(severity));
            owner.fireChanged();
        }
    }
}
