/*
 * Supplies the rule-type list for the selected validation rule: empty when nothing is selected,
 * otherwise every RuleType with the rule's current type preselected and a RuleListItemSelector
 * handling picks. getKey returns the selected rule, so the key changes whenever the selection
 * does.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.RuleType;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.model.SelectionListModel;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ListModel;

class RuleListProvider implements ListProvider {

    final ValidationPanelModel owner;

    RuleListProvider(ValidationPanelModel parent) {
        owner = parent;
    }

    public Object getKey() {
        return owner.selectedRule;
    }

    public ListModel createListModel() {
        if (owner.selectedRule == null) {
            return new SelectionListModel(
                Collections.<RuleType> emptyList());
        }

        // RuleType.getAll() is copied into a fresh list for each model.
        ArrayList<RuleType> list = new ArrayList<>(RuleType.getAll());

        return new SelectionListModel(owner,
            list, owner.selectedRule.getType(),
            new RuleListItemSelector(this));
    }
}
