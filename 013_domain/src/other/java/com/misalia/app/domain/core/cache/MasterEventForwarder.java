package com.misalia.app.domain.core.cache;

import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.MasterCache;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.data.model.entity.AppModel;

/**
 * Relays every master change event to logLocaleChange on its settings target, passing the entry,
 * action, model and cache through unchanged.
 */
class MasterEventForwarder extends com.misalia.app.common.master.MasterListener<AppModel> {
    // -----------------------------------------------------------------------------------------
    // Type Definitions

    MasterEventForwarder(MasterMaintenanceSettings maintenanceSettings) {
      this.target = maintenanceSettings;
    }

    final MasterMaintenanceSettings target;

    // ------------------------------------------------------------------------------------------
    // Overriding Methods

    @Override
    public void handleEvent(ObjectNode entry, Operation action, AppModel appModel,
        MasterCache cache) {
      target.logLocaleChange(entry, action, appModel, cache);
    }
  }
