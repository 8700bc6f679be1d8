/*
 * Exposes, as a read-only boolean property, whether the value group item currently selected in a
 * CandidateModel is unset. The value is recomputed from the owner on every read rather than
 * stored.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class CandidateStatus extends BooleanProperty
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
     * @param owner         このインスタンスを所有するモデル。
     *                      see {@link #owner}
     * @param propertyOwner プロパティの所有者
     */
    public CandidateStatus(
        final CandidateModel owner,
        final PropertyOwner        propertyOwner)
    {
        super(propertyOwner);
        this.owner = owner;
    }

    public boolean isIndeterminate()
    {
        return false;
    }

    @Override
    public boolean getValue()
    {
        // With no item selected the property reads false rather than failing, e.g. right after the
        // owner resets its selection on load or save.
        if (owner.getSelectedItem() == null)
        {
            return false;
        }
        return this.owner.getSelectedItem().isUnset();
    }
}
