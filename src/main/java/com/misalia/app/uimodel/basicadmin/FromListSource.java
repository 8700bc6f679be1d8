/*
 * List source for the year choices of the scenario panel. The list holds the loaded scenario's
 * years and is null before load; the selected value is the selected row's from-year and is null
 * when no row is selected. Its key is the selected row.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.binding.ListSourceProvider;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.i18n.text.DisplayValue;

import java.util.List;

import javax.swing.ListModel;

class FromListSource implements ListSourceProvider {
    final ScenarioPanel owner;

    FromListSource(final ScenarioPanel model) {
        owner = model;
    }

    public Object getKey() {
        return owner.getSelectedScenario();
    }

    public ListModel build() {
        final List<DisplayValue> data = owner.scenario == null ? null
                : owner.scenario.getYears();
        final DisplayValue value = owner.getSelectedScenario() == null ? null
                : owner.getSelectedScenario()
                        .getFromYear();
        final WindowHolder source = new WindowHolder(owner, data, value);
        return source;
    }
}
