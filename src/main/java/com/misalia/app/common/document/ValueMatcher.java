package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.catalog.LabelEntry;

import java.util.List;

/**
 * 入力値と出力値の組に対する一致条件を表すインターフェース。
 */
public interface ValueMatcher {
    /**
     * 入力値範囲と出力値範囲が合致するかを判定します。
     * 
     * @param inputRanges 入力値範囲
     * @param targetRanges 出力値範囲
     * @param wildcardMode ワイルドカードモード
     * @return 合致する場合は true、そうでない場合は false
     */
    boolean check(List<ParameterRange> inputRanges, LabelList targetRanges,
            boolean wildcardMode);

    /**
     * 入力値範囲と出力値範囲が合致するかを判定します。
     * 
     * @param inputRanges 入力値範囲
     * @param targetRanges 出力値範囲
     * @param exposed 追加の出力値範囲テキスト記述子
     * @param wildcardMode ワイルドカードモード
     * @return 合致する場合は true、そうでない場合は false
     */
    boolean check(List<ParameterRange> inputRanges, LabelList targetRanges,
            List<LabelEntry> exposed, boolean wildcardMode);

    /**
     * 出力値範囲テキスト記述子を取得します。
     * 
     * @return 出力値範囲テキスト記述子
     */
    LabelEntry getDescriptor();

    /**
     * 自身が表す条件の出力値を決定します。
     * 
     * @return 自身が表す条件の出力値
     */
    LabelList getTarget();
}
