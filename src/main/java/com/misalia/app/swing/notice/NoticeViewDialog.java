/*
 * Shows one notice in a NoticeDetailPanel over a RecordPickerViewModel. The close action, set as
 * the button bar's cancel action, hides the dialog through NoticeDialogCloser. It then runs
 * okAction, a FormSelectAction on the model's selection wrapped in a WindowAction, when that
 * action is enabled. After layout the dialog is packed, centered and given its packed size as its
 * minimum size.
 */
package com.misalia.app.swing.notice;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.basis.view.context.ExecutionContext;
import com.misalia.app.common.widgets.Widgets;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.layout.util.Layouts;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.common.support.WindowAction;
import com.misalia.app.swing.formgadgets.FormSelectAction;
import com.misalia.app.uimodel.formgadgets.FormFactory;
import com.misalia.app.uimodel.display.RecordPickerViewModel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * お知らせを表示するダイアログです。
 *
 */
public class NoticeViewDialog extends BaseDialog {

    private final RecordPickerViewModel model;

    /**
     * 親フレーム
     */
    private final JFrame frame;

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

    final UiAction okAction;
    /**
     * This initializer runs right after the super constructor, before okAction is assigned. That
     * works because NoticeDialogCloser reads okAction only when the dialog is closed.
     */
    private final UiAction closeAction = new WindowAction(this, new NoticeDialogCloser(this, this));

    public NoticeViewDialog(JFrame frame,
            RecordPickerViewModel model,
            FormFactory formFactory,
            LocaleResources resources,
            ExecutionContext context) {
        super(frame, true, model, resources);

        this.frame = frame;
        this.model = model;
        this.resources = resources;
        this.context = context;
        captions = new CaptionBundle(Captions.class, resources);

        this.okAction = new WindowAction(frame, new FormSelectAction(frame, model, model.getSelection(), formFactory, resources, context));

        layoutDialog();

    }

    private void layoutDialog() {

        Widgets.setTitle(captions, this, Captions.DIALOG_TITLE_NOTIFICATION);

        final NoticeDetailPanel detailPanel = new NoticeDetailPanel(frame, model, resources, context);
        getContentPane().add(detailPanel, BorderLayout.CENTER);

        getButtonBar().setCancelAction(closeAction);

        pack();

        Layouts.centerOnScreen(this);

        // The packed preferred size becomes the minimum, so resizing stops at the size the content
        // needs.
        setMinimumSize(new Dimension((int) getPreferredSize().getWidth(), (int) getPreferredSize().getHeight()));

    }

}
