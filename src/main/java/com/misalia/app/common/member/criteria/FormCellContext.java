package com.misalia.app.common.member.criteria;

/**
 * What member criteria are evaluated in: the criteria themselves, whose dimension the members are
 * taken from.
 */
public final class FormCellContext {

    private final FormCell criteria;

    public FormCellContext(FormCell criteria) {
        this.criteria = criteria;
    }

    public FormCell getCriteria() {
        return criteria;
    }
}
