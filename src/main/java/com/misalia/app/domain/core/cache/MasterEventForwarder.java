/*
 * Forwards each change recorded for locale entries to the MasterMaintenanceSettings given at
 * construction, passing the node, operation, model and attribute setter unchanged to its
 * logLocaleChange method.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.api.service.master.LocaleEntry;

class MasterEventForwarder extends com.misalia.app.common.master.ChangeRecorder<LocaleEntry> {
    // -----------------------------------------------------------------------------------------
    // Type Definitions

    MasterEventForwarder(MasterMaintenanceSettings maintenanceSettings) {
      this.target = maintenanceSettings;
    }

    /**
     * Fixed for the forwarder's lifetime; every onChange call goes to this one target.
     */
    final MasterMaintenanceSettings target;

    // ------------------------------------------------------------------------------------------
    // Overriding Methods

    @Override
    public void onChange(ObjectNode entry, Operation action, LocaleEntry appModel,
        AttributeSetter cache) {
      target.logLocaleChange(entry, action, appModel, cache);
    }
  }
