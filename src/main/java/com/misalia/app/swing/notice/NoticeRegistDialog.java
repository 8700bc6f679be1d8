/*
 * Hosts a NoticeRegistPanel for one notice editor model, titled with the
 * DIALOG_TITLE_NOTICE_REGIST caption. The constructor stores every argument and then calls
 * layoutDialog, which passes them to the panel together with this dialog, so the panel's save and
 * close actions can hide it. The dialog is sized by Layouts relative to the screen.
 */
package com.misalia.app.swing.notice;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.basis.view.context.ExecutionContext;
import com.misalia.app.common.widgets.Widgets;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.Confirmer;
import com.misalia.app.common.layout.util.Layouts;
import com.misalia.app.uimodel.display.RecordEditorViewModel;
import com.misalia.app.uimodel.editors.AccessEditor;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * お知らせを登録するダイアログです。
 *
 */
public class NoticeRegistDialog extends BaseDialog {

    /**
     * 親フレーム
     */
    private final JFrame frame;

    /**
     * レコードエディタのビューモデル
     */
    private final RecordEditorViewModel model;

    /**
     * 設定エディタ
     */
    private final AccessEditor settings;

    /**
     * 確認ハンドラ
     */
    private final Confirmer gate;

    /**
     * 言語リソース
     */
    private final LocaleResources resources;

    /**
     * 実行コンテキスト
     */
    private final ExecutionContext context;

    /**
     * 言語リソースから読み込んだキャプション
     */
    private final CaptionBundle captions;

    /**
     * 編集許可フラグ
     */
    private final boolean editable;

    private NoticeRegistPanel panel;

    public NoticeRegistDialog(JFrame frame,
            final RecordEditorViewModel model,
            final AccessEditor settings,
            final Confirmer gate,
            final LocaleResources resources,
            final ExecutionContext context,
            final boolean editable) {
        super(frame, true, model, resources);
        this.frame = frame;
        this.model = model;
        this.settings = settings;
        this.gate = gate;
        this.resources = resources;
        this.context = context;
        captions = resources.getCaptions(Captions.class);
        this.editable = editable;
        // Runs last, because building the panel reads every field assigned above, editable
        // included.
        layoutDialog();
    }

    private void layoutDialog() {

        Widgets.setTitle(captions, this, Captions.DIALOG_TITLE_NOTICE_REGIST);

        panel = new NoticeRegistPanel(frame, model, settings, gate, resources, context, this, this.editable);
        getContentPane().add(panel, BorderLayout.CENTER);

        // Sizes the dialog from the screen through Layouts, passing 0.2. The panel body sits in a
        // scroll pane, so content that does not fit can be scrolled.
        Layouts.sizeToScreen(this, 0.2);

    }

}
