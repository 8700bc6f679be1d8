/*
 * Forwards each change callback unchanged to the MasterMaintenanceSettings instance given at
 * construction, whose logLocaleChange does the logging; this recorder holds no state beyond that
 * reference.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;

/**
 * Writes each added or removed language of the language list into the master log entry.
 */
final class LocaleChangeLogger extends ChangeRecorder<LocaleEntry> {

    private final MasterMaintenanceSettings owner;

    LocaleChangeLogger(final MasterMaintenanceSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(final ObjectNode p, final Operation action, final LocaleEntry value,
            final AttributeSetter valueSetter) {
        // Nothing is filtered here: every action and value reaches logLocaleChange as received.
        owner.logLocaleChange(p, action, value, valueSetter);
    }
}
