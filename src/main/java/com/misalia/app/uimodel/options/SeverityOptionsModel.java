package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.binding.ToggleSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.data.model.entity.ServerAccount;

/**
 * Exposes the application list filters of the owner's settings ({@link ServerAccount}) as two
 * toggles; both read as off and ignore writes until the owner has loaded the settings.
 */
public final class SeverityOptionsModel extends SettingsModel implements OptionGroup {
    private final AccessSettingsModel owner;
    private final ToggleSource applicationToggle;
    private final ToggleSource participantToggle;

    SeverityOptionsModel(AccessSettingsModel owner) {
        super(owner);
        this.owner = owner;
        this.applicationToggle = new FilterToggle(this, true);
        this.participantToggle = new FilterToggle(this, false);
    }

    /** Null until the owner has loaded server settings. */
    final ServerAccount getFilters() {
        return owner.getAccount();
    }

    @Override
    public ToggleSource getShuffleToggle() {
        return applicationToggle;
    }

    @Override
    public ToggleSource getRepeatToggle() {
        return participantToggle;
    }

    /** One of the two filters: by application authority, or by participant authority. */
    private static final class FilterToggle extends AbstractToggleModel implements ToggleSource {
        private final SeverityOptionsModel owner;
        private final boolean byApplication;

        FilterToggle(SeverityOptionsModel owner, boolean byApplication) {
            super(owner);
            this.owner = owner;
            this.byApplication = byApplication;
        }

        @Override
        public boolean isSelected() {
            ServerAccount filters = owner.getFilters();
            if (filters == null)
                return false;
            return byApplication ? filters.getFilterByAppAuthority() : filters.getFilterByParticipantAuthority();
        }

        @Override
        public void setChecked(boolean selected) {
            ServerAccount filters = owner.getFilters();
            if (filters == null)
                return;
            if (byApplication)
                filters.setFilterByAppAuthority(selected);
            else
                filters.setFilterByParticipantAuthority(selected);
        }
    }
}
