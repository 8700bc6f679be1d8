/*
 * Binds the localized text of the period group selected in a CandidateModel's tree to a text
 * editor. Reads and writes follow the owner's current selected group. Each write updates the
 * group, marks the owner modified and fires a change. The text is optional, as isRequired returns
 * false.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.base.i18n.text.AbstractTextModel;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.base.i18n.text.RawText;

import java.util.Locale;

final class SecondaryBinding extends AbstractTextModel
{
    // ------------------------------------------------------------------------
    // データメンバ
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
     * @param owner オーナーのモデル (非 null)
     */
    SecondaryBinding(
        final CandidateModel owner)
    {
        super();
        this.owner = owner;
    }

    // ------------------------------------------------------------------------
    // メソッド：更新
    // ------------------------------------------------------------------------

    protected void applyRawText(
        final RawText value)
    {
        // The selected group must be non-null here; isEditable reports false while no group is
        // selected.
        this.owner.getSelectedGroup().setRawText(value);
        this.owner.setModified(true);
        this.owner.fireChanged();
    }

    protected void applyText(
        final LocalizedText newValue)
    {
        this.owner.getSelectedGroup().setText(newValue);
        this.owner.setModified(true);
        this.owner.fireChanged();
    }

    // ------------------------------------------------------------------------
    // メソッド：lookup
    // ------------------------------------------------------------------------

    @Override
    public RawText getRawText()
    {
        return RawText.of(
            this.owner.getSelectedGroup());
    }

    public boolean isMultiline()
    {
        return false;
    }

    public LocalizedText getText()
    {
        // With no group selected the text is null instead of being built from a null node.
        if (this.owner.getSelectedGroup() == null)
        {
            return null;
        }
        return LocalizedText.of(
            this.owner.getSelectedGroup());
    }

    public boolean isEditable()
    {
        // Both conditions must hold: an editable owner and a selected group. After the owner
        // resets its selection on load or save, the field is read-only until a group is picked.
        return this.owner.isEditable()
        && (this.owner.getSelectedGroup() != null);
    }

    public boolean isRequired()
    {
        return false;
    }

    public Locale[] getLocales()
    {
        return this.owner.getLocaleArray();
    }
}
