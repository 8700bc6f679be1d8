/*
 * A StringCell subtype that adds nothing; its constructor passes all four arguments unchanged to
 * StringCell.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.localledger.LedgerView;

final class LocalDocument extends StringCell {
    LocalDocument(CellMatrix spec, ElementPair style, CellContext text, LedgerView ledger) {
        super(spec, style, text, ledger);
    }
}
