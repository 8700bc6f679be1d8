/*
 * Binds the localized text of the currently selected candidate entry to a text editor. Reads go
 * through RawText.of and LocalizedText.of on the entry. Writes set the text on the entry, then
 * mark the owner modified and fire a change. The binding always targets whichever entry the owner
 * has selected at that moment, so a new selection changes what it edits without a new binding.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.base.i18n.text.AbstractTextModel;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.base.i18n.text.RawText;

import java.util.Locale;

final class PrimaryBinding extends AbstractTextModel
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
    PrimaryBinding(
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
        // This call requires a selected entry; isEditable reports false when none is selected.
        this.owner.getSelectedCandidate()
            .setRawText(value);
        // The modified flag is set before the change is fired, so listeners see the dirty state
        // together with the new text.
        this.owner.setModified(true);
        this.owner.fireChanged();
    }

    protected void applyText(
        final LocalizedText newValue)
    {
        this.owner.getSelectedCandidate()
            .setText(newValue);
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
            this.owner.getSelectedCandidate());
    }

    public boolean isMultiline()
    {
        return false;
    }

    public LocalizedText getText()
    {
        return LocalizedText.of(
            this.owner.getSelectedCandidate());
    }

    public boolean isEditable()
    {
        // Editability follows the owner and requires a selected entry.
        return this.owner.isEditable()
            && this.owner.getSelectedCandidate() != null;
    }

    /**
     * The entry's text is marked as required, unlike the period group binding.
     */
    public boolean isRequired()
    {
        return true;
    }

    public Locale[] getLocales()
    {
        return this.owner.getLocaleArray();
    }
}
