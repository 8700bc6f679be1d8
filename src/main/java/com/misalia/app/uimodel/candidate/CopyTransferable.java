/*
 * Copies the owner's whole candidate set to the system clipboard as plain text. Each call to
 * createTransferable writes the current set with a CandidateSetWriter into an in-memory
 * StringWriter. The output is tab-separated and uses the owner's format settings and the inherited
 * configuration. The finished text is wrapped in a StringSelection.
 */
package com.misalia.app.uimodel.candidate;

import com.misalia.app.common.mlgadgets.ClipboardGadget;
import com.misalia.app.common.model.CandidateSetWriter;
import com.misalia.app.common.framework.Configuration;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

/**
 * 候補集合をシステムクリップボードにコピーするためのクラス。
 */
class CopyTransferable extends ClipboardGadget
{
    // ------------------------------------------------------------------------
    // フィールド
    // ------------------------------------------------------------------------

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
     * @param owner         モデル (非 null)
     * @param configuration 設定値 (非 null)
     */
    public CopyTransferable(
        final CandidateModel owner,
        final Configuration       configuration)
    {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(),
              configuration);
        this.owner = owner;
    }

    /**
     * The text is built fresh on every call, so later edits to the set do not alter an earlier
     * copy; StringSelection offers it as the standard string flavor.
     */
    public Transferable createTransferable()
    {
        //  書き込み用の StringWriter
        final StringWriter writer = new StringWriter();

        //　書き込みプロセッサ (タブ区切り)
        final CandidateSetWriter worker
            = new CandidateSetWriter(
                this.owner.getCandidateSet(),
                this.owner.getFormatSettings(),
                writer,
                '\t',
                super.configuration);

        //  プロセッサで書き込み
        worker.write();

        //  文字列で返す
        return new StringSelection(writer.toString());
    }
}
