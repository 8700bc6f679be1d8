/*
 * Select-all action. It collects the key of every entry in the loaded scenario list into a new
 * set, replaces the panel's selection with that set, and signals a change; result must already be
 * loaded.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.model.ledger.core.ScenarioEntry;
import com.misalia.app.domain.model.scenario.ScenarioId;

import java.util.HashSet;
import java.util.Set;

class RefreshKeysAction extends ActionBase {
    final EditionSelectionPanel owner;

    RefreshKeysAction(final EditionSelectionPanel model) {
        owner = model;
    }

    protected void perform() {
        final Set<ScenarioId> selectedKeys = new HashSet<>();
        for (final ScenarioEntry scenario : owner.result.getEntries()) {
            selectedKeys.add(scenario.getKey());
        }

        owner.selectedKeys = selectedKeys;

        owner.fireChanged();
    }
}
