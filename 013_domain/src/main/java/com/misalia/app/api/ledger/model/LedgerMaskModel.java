package com.misalia.app.api.ledger.model;

import com.misalia.app.common.textexp.MaskExpression;
import com.misalia.basis.util.lang.TextValue;

/**
 * The masks of a ledger. The domain's LedgerMask implements it.
 */
public interface LedgerMaskModel {

    TextValue getValue();

    int getSortOrder();

    MaskExpression getExpression();
}

