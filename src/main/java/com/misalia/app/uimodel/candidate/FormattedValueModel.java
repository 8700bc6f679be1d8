/*
 * Derives the display text of the selected value group item's number for a CandidateModel. Nothing
 * is cached: getValue recomputes from the owner's current selection every time.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.basis.util.text.TextUtil;

class FormattedValueModel extends ComputedStringProperty<String>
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
    FormattedValueModel(
        final CandidateModel owner)
    {
        super();
        this.owner = owner;
    }

    @SuppressWarnings("synthetic-access")
    public String computeValue()
    {
        if (this.owner.getSelectedItem() == null)
        {
            return null;
        }
        // Null covers both no selection and an unset item, so the two states look the same to the
        // view; only a set value is passed to TextUtil.format.
        return (this.owner.getSelectedItem().isUnset())
            ? null
            : TextUtil.format(
                this.owner.getSelectedItem().getValue());
    }

    public String getValue()
    {
        return computeValue();
    }
}
