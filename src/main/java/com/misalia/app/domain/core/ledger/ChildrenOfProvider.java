package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.master.ChildResolver;
import com.misalia.app.common.period.RelativePeriod;

import java.util.List;

class ChildrenOfProvider implements ChildResolver<RelativePeriod> {
    final PeriodTable owner;

    ChildrenOfProvider(PeriodTable core) {
        owner = core;
    }

    public List<RelativePeriod> getChildren(final RelativePeriod source) {
        return source.getChildren();
    }

    /**
     * Untyped entry point. obj must be a RelativePeriod, or the cast throws ClassCastException.
     */
    public List getChildrenOf(Object obj) {
        return getChildren((RelativePeriod) obj);
    }
}
