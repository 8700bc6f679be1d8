/*
 * Pastes clipboard text into the candidate set of a CandidateModel in two steps. createTask builds
 * a CandidateSetReader over the current set, the owner's format settings and the clipboard
 * contents, keeps it in processor, and passes itself as the Runnable. run then takes the reader's
 * result, replaces the collection's contents with it and marks the owner modified. run depends on
 * createTask having stored processor first.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.mlgadgets.ClipboardWorker;
import com.misalia.app.common.model.CandidateSetReader;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.BackgroundTask;

import java.awt.Toolkit;

/**
 * クリップボードの内容を候補集合に貼り付けます。
 */
class ClipboardPaster
    extends    ClipboardWorker
    implements Runnable
{
    // ------------------------------------------------------------------------
    // フィールド
    // ------------------------------------------------------------------------

    /** プロセッサ。 */
    CandidateSetReader processor;

    /**
     * 当オブジェクトを所有するモデル。
     * たいていのメソッドは、暗黙のうちにこのモデルを対象に動作します。
     */
    final CandidateModel owner;

    // ------------------------------------------------------------------------
    // コンストラクタ
    // ------------------------------------------------------------------------

    /**
     * インスタンスを構築します。
     *
     * @param owner         オーナーのモデル (非 null)
     * @param configuration 設定値 (非 null)
     */
    public ClipboardPaster(
        final CandidateModel owner,
        final Configuration       configuration)
    {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(),
              owner,
              configuration);
        this.owner = owner;
    }

    // ------------------------------------------------------------------------
    // オーバーライド
    // ------------------------------------------------------------------------

    @Override
    protected boolean canPaste()
    {
        // Pasting is offered only while the owner allows editing.
        return this.owner.isEditable();
    }

    protected BackgroundTask createTask()
    {
        this.processor
            = new CandidateSetReader(
                this.owner.getCandidateSet(),
                this.owner.getFormatSettings(),
                contents,
                this);
        return this.processor;
    }

    /**
     * 読み込み完了時に、結果を候補集合に反映します。
     */
    @Override
    public void run()
    {
        // The steps run in a fixed order: replace the contents, call setModified, then
        // fireChanged. Listeners therefore see both the new contents and the modified flag when
        // they are notified.
        this.owner.candidates
            .replace(this.processor.getResult());
        this.owner.setModified(true);
        this.owner.fireChanged();
    }
}
