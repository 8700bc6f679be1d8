package com.misalia.app.model.domain.application;

import com.misalia.app.common.dimension.DimensionDefinition;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;

/**
 * A dimension taken for editing: open reads its definition, close makes the edited definition
 * the change that DimensionSet.update applies.
 */
public class DimensionDraft {

    private final DimensionChangeDto read;

    private DimensionChangeDto change;

    DimensionDraft(DimensionChangeDto read) {
        this.read = read;
        this.change = read;
    }

    public void open() {
        read.load();
    }

    public DimensionDefinition getDefinition() {
        return new DimensionDefinition(read.getDraft());
    }

    public void close() {
        change = new DimensionChangeDto(read.getApplicationId(), read.getDimensionId(), read.getVersion(),
                read.getDraft().newXmlWriter());
    }

    DimensionChangeDto getChange() {
        return change;
    }
}
