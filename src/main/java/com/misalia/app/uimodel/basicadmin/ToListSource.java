/*
 * List source for the period choices of the scenario panel. The list holds the loaded scenario's
 * periods and is null before load; the selected value is the selected row's from-period and is
 * null when no row is selected. Its key is the selected row.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.binding.ListSourceProvider;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.i18n.text.DisplayValue;

import java.util.List;

import javax.swing.ListModel;

class ToListSource implements ListSourceProvider {
    final ScenarioPanel owner;

    ToListSource(final ScenarioPanel model) {
        owner = model;
    }

    public Object getKey() {
        return owner.getSelectedScenario();
    }

    public ListModel build() {
        final List<DisplayValue> templa = owner.scenario == null ? null
                : owner.scenario.getPeriods();
        final DisplayValue selectedValue = owner.getSelectedScenario() == null ? null
                : owner.getSelectedScenario()
                        .getFromPeriod();
        final WindowHolder source = new WindowHolder(owner, templa, selectedValue);
        return source;
    }
}
