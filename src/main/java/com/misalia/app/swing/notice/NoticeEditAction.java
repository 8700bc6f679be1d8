/*
 * An action that opens a NoticeEditDialog for either a new notice or the notice currently selected
 * in the RecordsViewModel's list. isNew decides whether run reads the selection, and editable is
 * passed on to the dialog to choose between editable and read-only mode. run asks the list model
 * for a RecordEditorViewModel keyed by the selected record's id, or by null for a new notice. It
 * then shows a fresh dialog and disposes of it once setVisible returns. Whether the action is
 * enabled depends only on the list model's isEditable.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.uimodel.display.RecordsViewModel;
import com.misalia.app.uimodel.display.RecordEditorViewModel;
import com.misalia.app.uimodel.views.NoticeViewFactory;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.presentation.view.PointOfView;

import javax.swing.JFrame;

/**
 * {@link NoticeCollection} 通知リスト画面または新規登録ボタン。<br>
 *
 */
public class NoticeEditAction extends ActionBase {

    /**
     * 親フレーム。
     */
    private final JFrame owner;

    /**
     * 通知一覧のモデル。
     */
    private final RecordsViewModel model;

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

    /** {@link NoticeCollection} の選択要素。 */
    private Record selected;

    /**
     * 新規登録:{@code true}、編集:{@code false}。
     */
    private final boolean isNew;

    /**
     * 編集可能:{@code true}、参照のみ:{@code false} 。
     */
    private final boolean editable;

    /**
     * 初期化。<br>
     *
     * @param   owner     親フレーム
     * @param   model     {@link NoticeCollection}
     * @param   viewFactory {@link NoticeViewFactory}
     * @param   panelFactory {@link DialogTitle}
     * @param   resources   リソースロケータ
     * @param   settings 表示設定
     */
    public NoticeEditAction(
            final JFrame owner,
            final RecordsViewModel model,
            final NoticeViewFactory viewFactory,
            final DialogTitle panelFactory,
            final AppContext resources,
            final PointOfView settings,
            final boolean isNew,
            final boolean editable) {

        this.owner = owner;
        this.model = model;
        this.viewFactory = viewFactory;
        this.panelFactory = panelFactory;
        this.resources = resources;
        this.settings = settings;
        this.isNew = isNew;
        this.editable = editable;
    }

    @Override
    public boolean canExecute() {

        // The result depends only on the list model, so a "new" instance and an "edit" instance
        // are enabled at the same moments, whether or not a row is selected.
        return this.model.isEditable();
    }

    @Override
    protected void run() {

        //新規以外の場合は、コレクションの選択情報を取得する
        if(this.isNew == false) {

            // selected is a field that is only assigned here. An instance created with isNew true
            // therefore always keeps null, while an edit instance replaces it on every run, and it
            // becomes null when nothing is selected.
            this.selected = (Record) this.model.getList().getSelected();
        }

        // A null selection passes a null id, which is the same request a new notice makes. For
        // example, if the selected record has id 42, the editor model is created for 42, and if no
        // row is selected it is created for null.
        final RecordEditorViewModel editModel = this.model.createEditModel(
                this.selected == null
                ? null
                : this.selected.getId());

        // A new dialog is built on each run, so no edit state is carried over from a previous run.
        final NoticeEditDialog dialog = new NoticeEditDialog(
                this.owner,
                editModel,
                this.viewFactory,
                this.panelFactory,
                this.resources,
                this.settings,
                this.editable);

        dialog.setVisible(true);
        // dispose frees the window's native resources once setVisible(true) returns, so each run
        // leaves no dialog behind.
        dialog.dispose();
    }
}
