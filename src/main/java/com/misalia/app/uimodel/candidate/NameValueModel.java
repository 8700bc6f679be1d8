/*
 * Computes the candidate set's name as a string in the locale of the owner's formatter, fresh on
 * each read.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.basis.kernel.domain.LocalizedText;

class NameValueModel extends ComputedStringProperty<String>
{
    // ------------------------------------------------------------------------
    // フィールド
    // ------------------------------------------------------------------------

    /**
     * 当モデルを所有するモデル。
     * たいていのメソッドは、暗黙のうちにこのモデルを対象に動作します。
     */
    final CandidateModel owner;

    // ------------------------------------------------------------------------
    // コンストラクタ
    // ------------------------------------------------------------------------

    /**
     * インスタンスを構築します。
     *
     * @param owner このインスタンスを所有するモデル。
     *              see {@link #owner}
     */
    NameValueModel(
        final CandidateModel owner)
    {
        super();
        this.owner = owner;
    }

    public String computeValue()
    {
        // The set is turned into a LocalizedText and then resolved for one locale, the
        // formatter's, so a change of that locale shows on the next read.
        return LocalizedText.getText(
            LocalizedText.of(this.owner.getCandidateSet()),
            this.owner.formatter.getLocale());
    }

    public String getValue()
    {
        return computeValue();
    }
}
