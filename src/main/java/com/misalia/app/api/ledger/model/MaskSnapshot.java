package com.misalia.app.api.ledger.model;

/**
 * The ledger mask of one application as its editor sees it: the mask expression as text.
 */
public interface MaskSnapshot {

    String getExpression();
}
