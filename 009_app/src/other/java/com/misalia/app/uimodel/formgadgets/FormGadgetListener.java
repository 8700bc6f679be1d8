/*
 * Relays editor events from the document models of a FormGadgetModel back to that model.
 * Value-change and update notifications are ignored, and only a refresh becomes a change event on
 * the model.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.model.choice.AppFilter;
import com.misalia.app.common.cells.model.FormStyle;
import com.misalia.app.common.events.FormEvent;
import com.misalia.app.common.events.FormListener;

class FormGadgetListener implements FormListener {
    final FormGadgetModel model;

    FormGadgetListener(FormGadgetModel model) {
        this.model = model;
    }

    public void onValueChanged(FormEvent event, AppFilter bit, FormStyle modifiers) {}

    public void onUpdateStarted() {}

    public void onUpdateFinished() {}

    public void onRefresh() {
        // A closed model is not refreshed.
        if (model.isClosed()) return;

        model.fireChanged();
    }
}
