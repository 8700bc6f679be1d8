/*
 * Opens the notice viewer. It builds a RecordPickerViewModel over the session's workspace, updates
 * it and selects the first record. When that leaves nothing selected, the gate action runs instead
 * if it is enabled; otherwise a NoticeViewDialog is created on the model and shown. A fresh model
 * and dialog are built on every execution.
 */
package com.misalia.app.swing.notice;

import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.basis.view.context.ExecutionContext;
import com.misalia.app.common.support.AppSession;
import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.uimodel.formgadgets.FormFactory;
import com.misalia.app.uimodel.display.RecordPickerViewModel;

import javax.swing.JFrame;

/**
 * お知らせを表示するアクションです。
 */
public class NoticeListAction extends BaseAction {

    /**
     * 親フレーム
     */
    private final JFrame frame;

    /**
     * アプリケーション状況
     */
    private final AppSession session;

    /**
     * フォームファクトリ
     */
    private final FormFactory formFactory;

    /**
     * Fallback action run when there is no notice to show; it runs only if it reports itself
     * enabled.
     */
    private final UiAction gate;

    /**
     * 言語リソース
     */
    private final LocaleResources resources;

    /**
     * 実行コンテキスト
     */
    private final ExecutionContext context;

    public NoticeListAction(JFrame frame, AppSession session, FormFactory formFactory, UiAction gate, LocaleResources resources, ExecutionContext context) {
        this.frame = frame;
        this.session = session;
        this.formFactory = formFactory;
        this.gate = gate;
        this.resources = resources;
        this.context = context;
    }

    public void execute() {
        final RecordPickerViewModel model = new RecordPickerViewModel(
                session.getWorkspace(),
                session,
                formFactory.getModule(),
                session.getWorkspace().getRoot(),
                resources);
        // The model is updated before the first record is selected. With no records the selection
        // stays null and the branch below takes over.
        model.update();
        model.selectFirstRecord();
        // 選択レコードがない場合は代わりのアクションを実行
        if (model.getSelectedRecord() == null) {
            if (gate.isEnabled()) {
                gate.execute();
            }
            return;
        }

        // ダイアログ表示
        final NoticeViewDialog dialog = new NoticeViewDialog(frame, model, formFactory, resources, context);
        dialog.setVisible(true);

    }

}
