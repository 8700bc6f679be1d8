package com.misalia.app.model.domain.application;

import com.misalia.app.api.ledger.model.MaskSnapshot;
import com.misalia.app.bean.ledger.snapshot.LedgerMaskBean;

/**
 * The ledger mask of an application taken for editing.
 */
public class LedgerMask {

    final MaskSnapshot snapshot;

    LedgerMask(MaskSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public void setMask(String expression) {
        ((LedgerMaskBean) snapshot).setExpression(expression);
    }
}
