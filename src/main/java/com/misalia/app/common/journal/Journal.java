package com.misalia.app.common.journal;

/**
 * What a form view's entry list resolves its entries against: the ledgers and dimensions of the
 * application that the form belongs to.
 */
public interface Journal extends com.misalia.app.common.selector.SelectorModel {
}
