package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.spec.RuleType;

/**
 * Writes the rule type picked in the type list into the selected validation rule.
 */
class RuleListItemSelector implements SelectionListener<RuleType> {

    final RuleListProvider owner;

    RuleListItemSelector(RuleListProvider owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, RuleType type) {
        owner.owner.setType(type);
    }
}
