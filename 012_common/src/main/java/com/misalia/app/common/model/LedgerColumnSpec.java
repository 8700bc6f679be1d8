package com.misalia.app.common.model;

import com.misalia.app.common.document.LedgerMapping;

/**
 * A document spec's import settings as the document-spec editor's range tab edits them
 * ({@code document.ImportSpec} holds them; the same as {@link LedgerMapping}).
 */
public interface LedgerColumnSpec extends LedgerMapping {
}
