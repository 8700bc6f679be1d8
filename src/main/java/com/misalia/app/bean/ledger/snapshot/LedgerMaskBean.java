package com.misalia.app.bean.ledger.snapshot;

import com.misalia.app.api.ledger.model.MaskSnapshot;
import com.misalia.app.core.domain.model.ApplicationId;

import java.io.Serializable;

/**
 * The ledger mask of one application taken at one sort order; restoring it after the mask moved
 * on is refused.
 */
public class LedgerMaskBean implements MaskSnapshot, Serializable {

    private ApplicationId applicationId;
    private int sortOrder;
    private String expression;

    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
