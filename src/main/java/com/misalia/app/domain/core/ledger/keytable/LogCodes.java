/*
 * Holds the message catalog for this package and the message code strings. LedgerKeyIndex builds
 * its MessageLogger from this catalog and logs codes "003" and "004".
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

final class LogCodes {
    /**
     * ログ出力用クラス。
     */
    private static final Class logClass = LogCodes.class;

    /**
     * ログ出力用ロガー。
     */
    static final MessageCatalog logger =
        MessageCatalogs.create(logClass, MessageCatalog.DEFAULT);

    static final String CODE_001 = "001";
    static final String CODE_002 = "002";
    static final String CODE_003 = "003";
    static final String CODE_004 = "004";
}
