package com.misalia.app.common.ledger;

import com.misalia.app.common.parsing.MarkupRouter;

/**
 * The router of a ledger metadata document: the ledger handlers hand it the events that they
 * pass on.
 */
public class TableContext extends MarkupRouter<ElementHandler> implements ChildDispatcher {
}
