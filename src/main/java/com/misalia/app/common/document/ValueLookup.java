package com.misalia.app.common.document;

import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.basis.label.Label;

/**
 * 値の検索を行うインターフェース。
 */
public interface ValueLookup {
    /**
     * 入力範囲に対応する値を検索します。
     * 
     * @param label 入力範囲
     * @return 対応する値。見つからない場合は null。
     */
    Transaction get(Label label);

    /**
     * 常に null を返す実装。
     */
    ValueLookup IDENTITY = s -> null;
}
