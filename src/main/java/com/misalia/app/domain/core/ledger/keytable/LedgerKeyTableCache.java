/*
 * Keeps one LedgerKeyTable per LedgerKey and checks it against the configuration on every getTable
 * call. When the configured mapper or indexing method for the ledger differs from the table's, a
 * new table is built and replaces the old one. getTable is synchronized, so lookup, comparison and
 * replacement run one caller at a time.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.app.common.localledger.IndexMapper;
import com.misalia.basis.util.logging.Logger;

import java.util.HashMap;
import java.util.Map;

public final class LedgerKeyTableCache {
    /**
     * ログ出力用クラス。
     */
    private static final Class logClass =
        LedgerKeyTableCache.class;

    /**
     * ログ出力用ロガー。
     */
    private static final Logger logger =
        new Logger(logClass);

    /**
     * キーテーブルの構成情報を提供する。
     */
    private final KeyTableConfig config;

    /**
     * LocalLedger ごとの LedgerKeyTable を保持する。
     */
    private Map<LedgerKey, LedgerKeyTable> tables = new HashMap<>();

    public static LedgerKeyTableCache create(KeyTableConfig config) {
        return new LedgerKeyTableCache(config);
    }

    private LedgerKeyTableCache(KeyTableConfig config) {
        this.config = config;
    }

    public synchronized LedgerKeyTable getTable(LedgerKey ledger) {

        LedgerKeyTable table = this.tables.get(ledger);

        // The configuration is looked up by the ledger label, so every LedgerKey with the same
        // label is checked against the same mapper and indexing method.
        Label ledgerId = ledger.getLedger();

        IndexMapper mapper = config.mapperOf(ledgerId);
        IndexingMethod indexingMethod = config.indexingMethodOf(ledgerId);

        // The mapper is compared by array content and the indexing method with equals, so an equal
        // but distinct configuration object keeps the existing table.
        if (table == null
            || !ArrayUtil.isEqual(mapper, table.getDimensionMapper())
            || !indexingMethod.equals(table.getIndexingMethod())) {

            if (logger.isDebugEnabled()) {
                logger.debug("table recreated.", mapper, table == null ? "no table" :
                    table.getDimensionMapper());
            }

            // The replacement starts empty, sized by the number of dimensions configured for the
            // ledger; keys and indexes of the old table are not carried over.
            table = new LedgerKeyTable(
                config.listDimensions(ledgerId).size(),
                indexingMethod, mapper);
            tables.put(ledger, table);

        } else {
            logger.debug("table loaded.");
        }
        return table;
    }
}
