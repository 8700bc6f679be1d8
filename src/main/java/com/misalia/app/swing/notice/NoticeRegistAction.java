/*
 * Opens the notice editor dialog for either a new notice or the notice selected in a
 * RecordsViewModel. createNew chooses which: when true, the record id passed to openRecord is
 * null; when false, it is the id of the current selection. The editor returned by openRecord is
 * handed to a NoticeRegistDialog, which is shown and then disposed. NoticeSettingPanel builds one
 * instance of each kind.
 */
package com.misalia.app.swing.notice;

import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.basis.view.context.ExecutionContext;
import com.misalia.app.data.model.entity.NoticeRecord;
import com.misalia.app.common.mlgadgets.Confirmer;
import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.uimodel.display.RecordEditorViewModel;
import com.misalia.app.uimodel.display.RecordsViewModel;
import com.misalia.app.uimodel.editors.AccessEditor;

import javax.swing.JFrame;

/**
 * お知らせの登録アクションクラスです。
 *
 */
public class NoticeRegistAction extends BaseAction {

    /**
     * 親フレーム
     */
    private final JFrame frame;

    /**
     * レコードのビューモデル
     */
    private final RecordsViewModel model;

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
     * 選択されたレコード
     */
    private NoticeRecord selectedNotice;

    /**
     * 新規フラグ
     */
    private final boolean createNew;

    /**
     * 編集許可フラグ
     */
    private final boolean editable;

    public NoticeRegistAction(JFrame frame,
            RecordsViewModel model,
            AccessEditor settings,
            Confirmer gate,
            LocaleResources resources,
            ExecutionContext context,
            boolean createNew,
            boolean editable) {
        this.frame = frame;
        this.model = model;
        this.settings = settings;
        this.gate = gate;
        this.resources = resources;
        this.context = context;
        this.createNew = createNew;
        this.editable = editable;
    }

    @Override
    public boolean isEnabled() {
        // Enablement depends only on canCreate, for new and edit instances alike.
        return this.model.canCreate();
    }

    public void execute() {
        if (!createNew) {
            // The cast throws ClassCastException if the selection is not a NoticeRecord. A null
            // selection opens the editor with a null id, just as for a new notice.
            selectedNotice = (NoticeRecord) model.getRecordSource().getSelected();
        }
        final RecordEditorViewModel editor = model.openRecord(selectedNotice == null ? null : selectedNotice.getId());

        // ダイアログ表示
        final NoticeRegistDialog dialog = new NoticeRegistDialog(frame, editor, settings, gate, resources, context, editable);
        dialog.setVisible(true);
        // The dialog is disposed as soon as setVisible returns, and a new one is built on the next
        // execution.
        dialog.dispose();
    }

}
