package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.master.ChildResolver;
import com.misalia.app.common.period.PeriodNode;

import java.util.List;

class ChildrenOfProvider implements ChildResolver<PeriodNode> {
    final PeriodTable owner;

    ChildrenOfProvider(PeriodTable core) {
        owner = core;
    }

    public List<PeriodNode> getChildren(final PeriodNode source) {
        return source.getChildren();
    }

    /**
     * Untyped entry point. obj must be a PeriodNode, or the cast throws ClassCastException.
     */
    public List getChildrenOf(Object obj) {
        return getChildren((PeriodNode) obj);
    }
}
