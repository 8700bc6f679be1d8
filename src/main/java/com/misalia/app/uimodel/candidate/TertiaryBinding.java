/*
 * Binds the localized text of the selected value group item of a CandidateModel to a text editor.
 * It resolves the item anew from the owner on every call and writes through setText or setRawText
 * on that item. Each write is followed by setModified(true) and fireChanged. The text is required.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.base.i18n.text.AbstractTextModel;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.base.i18n.text.RawText;

import java.util.Locale;

final class TertiaryBinding extends AbstractTextModel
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
    TertiaryBinding(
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
        // This call needs a selected item; isEditable is false when none is selected.
        this.owner.getSelectedItem().setRawText(value);
        this.owner.setModified(true);
        this.owner.fireChanged();
    }

    protected void applyText(
        final LocalizedText newValue)
    {
        // This follows the same order as the raw text path: change the item, flag the owner as
        // modified, then notify.
        this.owner.getSelectedItem().setText(newValue);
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
            this.owner.getSelectedItem());
    }

    public boolean isMultiline()
    {
        return false;
    }

    public LocalizedText getText()
    {
        return LocalizedText.of(
            this.owner.getSelectedItem());
    }

    /**
     * After applyChange or update resets the owner's selection, this returns false until another
     * item is picked in the list.
     */
    public boolean isEditable()
    {
        // Editability follows the owner and requires a selected item.
        return this.owner.isEditable()
            && this.owner.getSelectedItem() != null;
    }

    public boolean isRequired()
    {
        return true;
    }

    public Locale[] getLocales()
    {
        return this.owner.getLocaleArray();
    }
}
