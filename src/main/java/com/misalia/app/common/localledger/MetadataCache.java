/*
 * Caches, per ledger label, the layout that LedgerLayout builds from the registry, so each
 * ledger's layout is built at most once per cache instance.
 */
package com.misalia.app.common.localledger;

import java.util.HashMap;
import java.util.Map;

import com.misalia.app.common.memberset.DimensionTupleLayout;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.label.Label;

/**
 * 帳簿スキーマ情報のキャッシュサポートを行います。
 *
 */
public class MetadataCache {

    /** メタデータの取得に使用するレジストリです。 */
    private final LedgerRegistry context;

    /** 帳簿ごとのメタデータスキーマ情報です。 */
    private final Map<Label, DimensionTupleLayout> metadataMap = new HashMap<Label, DimensionTupleLayout>();

    public MetadataCache(LedgerRegistry context) {
        this.context = context;
    }

    /**
     * 指定された帳簿に対するメタデータスキーマ情報を取得します。
     *
     * @param ledgerId
     *            取得対象の帳簿のIDです。
     * @return メタデータスキーマ情報の実装オブジェクトです。
     */
    DimensionTupleLayout getMetadata(Label ledgerId) {
        // Because the test uses containsKey rather than a null check on get, a null layout, once
        // cached, is returned without being rebuilt.
        if (this.metadataMap.containsKey(ledgerId)) {
            return this.metadataMap.get(ledgerId);
        } else {
            // 未取得の場合は作成してキャッシュします。
            DimensionTupleLayout metaData = new LedgerLayout(
                this.context, ledgerId).getCellTable();
            this.metadataMap.put(ledgerId, metaData);
            return metaData;
        }
    }

}
