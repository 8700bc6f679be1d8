/*
 * A dialog that edits or shows one notice record through a NoticeEditPanel bound to a
 * RecordEditorViewModel. The constructor stores its arguments, looks up the captions and calls
 * buildUi. buildUi sets the title from DIALOG_TITLE_NOTICE_REGIST, adds the panel and sets the
 * initial window size. The dialog passes itself to the panel, so the panel's save and close
 * actions hide this dialog. NoticeEditAction then disposes of the dialog after setVisible returns.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.uimodel.display.RecordEditorViewModel;
import com.misalia.app.uimodel.views.NoticeViewFactory;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * {@link NoticeRecord} 編集 ウィンドウ。<br>
 *
 */
@SuppressWarnings("serial")
public class NoticeEditDialog extends BaseDialog {

    /**
     * 親フレーム。
     */
    private final JFrame owner;

    /**
     * 編集する {@link NoticeEditModel}。
     */
    private final RecordEditorViewModel model;

    /**
     * {@link NoticeRecord} 編集ウィンドウのビューモデル生成用。
     */
    private final NoticeViewFactory viewFactory;

    /**
     * {@link NoticeRecord} 編集ウィンドウのパネルモデル生成用。
     */
    private final DialogTitle panelFactory;

    /**
     * リソースロケータ。
     */
    private final AppContext resources;

    /**
     * 表示設定。
     */
    private final PointOfView settings;

    /**
     * 編集可能:{@code true}、参照のみ:{@code false} 。
     */
    private final boolean editable;

    /**
     * キャプション。
     */
    private final CaptionBundle captions;

    /**
     * パネル。
     */
    private NoticeEditPanel contentPanel;

    /**
     * 初期化。<br>
     *
     * @param   owner 親フレーム
     * @param   model {@link NoticeEditModel}
     * @param   viewFactory   {@link NoticeViewFactory}
     * @param   panelFactory  {@link DialogTitle}
     * @param   resources リソースロケータ
     * @param   settings 表示設定
     */
    public NoticeEditDialog(
            final JFrame owner,
            final RecordEditorViewModel model,
            final NoticeViewFactory viewFactory,
            final DialogTitle panelFactory,
            final AppContext resources,
            final PointOfView settings,
            final boolean editable) {

        super(owner, true, model, resources);

        this.owner = owner;
        this.model = model;
        this.viewFactory = viewFactory;
        this.resources = resources;
        this.settings = settings;
        this.panelFactory = panelFactory;
        this.editable = editable;

        // The captions are resolved through resources.getCaptions, while NoticeEditPanel builds
        // its own captions with new CaptionBundle from the same Captions class.
        this.captions = resources.getCaptions(Captions.class);

        // buildUi runs last because it reads every field assigned above, including editable.
        this.buildUi();
    }

    private void buildUi() {

        CaptionBinder.setDialogTitle(this.captions, this, Captions.DIALOG_TITLE_NOTICE_REGIST);

        // Passing this dialog gives the panel the window that NoticeEditCallback and the panel's
        // DialogCloser hide when the user saves or closes.
        this.contentPanel = new NoticeEditPanel(
                this.owner,
                this.model,
                this.viewFactory,
                this.panelFactory,
                this.resources,
                this.settings,
                this,
                editable);

        // The panel fills the center of the content pane. The 0.20 factor that follows is handed
        // to ComponentDecorator.sizeWindow unchanged.
        this.getContentPane().add(this.contentPanel, BorderLayout.CENTER);

        //初期サイズ設定
        ComponentDecorator.sizeWindow(this, 0.20);
    }
}
