package com.misalia.app.api.ledger.model;

import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.TextValue;

/**
 * The masks of a ledger. The domain's LedgerMask implements it.
 */
public interface LedgerMaskModel {

    TextValue getValue();

    int getSortOrder();

    TextExpression2 getExpression();
}

