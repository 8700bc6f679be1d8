/*
 * Edit model for the table that pairs forms with access permission types. The constructor wires a
 * row table binding, two choice-list bindings for the form and access type columns, a permission
 * toggle, and clipboard copy and paste actions. Every one of these reads the shared currentState
 * snapshot and the selected row. update loads that snapshot through the command bus, and
 * applyChange sends it back with the apply flag and keeps the returned state; both then clear the
 * dirty flag and fire a change. Most methods from load onward forward to the ones above under the
 * permission panel's names.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.binding.ItemSelection;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.binding.ListItemSelection;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.domain.model.form.FormAccessEntry;
import com.misalia.app.domain.model.form.FormAccessSnapshot;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.form.LoadFormAccessCommand;
import com.misalia.app.service.command.form.UpdateFormAccessCommand;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.client.command.CommandBus;

public final class FormAccessPanel extends ItemEditorModel {

    /**
     * Header of column 0, which holds each row's form reference.
     */
    public static final String FORM_LIST = "Form list";

    /**
     * Header of column 1, which holds each row's access type.
     */
    public static final String ACCESS_PERMISSION_TYPE = "Access permission type";

    /**
     * The order must match the indexes FormTableModel switches on: 0 is the form and 1 is the
     * access type.
     */
    static final String[] COLUMN_NAMES = new String[]{
            FORM_LIST,
            ACCESS_PERMISSION_TYPE,
    };

    /**
     * Both columns hold ItemRef values, in the same order as COLUMN_NAMES.
     */
    static final Class[] COLUMN_CLASSES = new Class[]{
            ItemRef.class,
            ItemRef.class};

    /**
     * テーブルのバインディング
     */
    private final SourceBinding formListView;

    /**
     * Choice list for the form column; FormTableModel checks its isUpdating flag and ignores cell
     * writes while the list rebuilds.
     */
    final ListBinding formListModel;

    /**
     * Choice list for the access type column, guarded in FormTableModel the same way as
     * formListModel.
     */
    final ListBinding accessTypeModel;

    /**
     * トランザクションエグゼキュータ
     */
    private final CommandBus executor;

    /**
     * プロジェクト
     */
    private final RecordRepository project;

    /**
     * スナップショットのフラグを切り替えるトグル
     */
    private final BooleanBinding permissionToggle
            = new FormPermissionToggle(this, this);

    /**
     * フォーム項目リストの選択
     */
    private final ItemSelection<ItemRef> formListSelection;

    /**
     * 権限のリストの選択
     */
    private final ItemSelection<ItemRef> accessTypeSelection;

    /**
     * コピーハンドラ
     */
    private final CopyFormsAction copyAction;

    /**
     * ペーストハンドラ
     */
    private final ImportFormsAction pasteAction;

    /**
     * スナップショット
     */
    FormAccessSnapshot currentState;

    /**
     * クリップボードから取り込んだ回数
     */
    int importCount;

    /**
     * The bus and project are stored first because update uses both. The list bindings must exist
     * before the selections that wrap them, since all of these fields are final.
     */
    public FormAccessPanel(
            CommandBus executor, RecordRepository project,
            ModelContext parent, Configuration configuration) {

        super(parent);

        this.executor = executor;
        this.project = project;

        refresh();

        // The table source's snapshot pairs currentState with importCount, so a paste that only
        // increments the counter still changes the snapshot.
        this.formListView = new SourceBinding(new FormSnapshotSource(this));
        register(this.formListView);

        this.formListModel = new ListBinding(new FormItemListSource(this));
        register(this.formListModel);
        this.accessTypeModel = new ListBinding(new AccessTypeListSource(this));
        register(this.accessTypeModel);

        // Each selection wraps a list binding assigned just above, so it must be built after that
        // binding.
        this.formListSelection = new ListItemSelection(this, this.formListModel);
        this.accessTypeSelection = new ListItemSelection(this, this.accessTypeModel);
        // Both clipboard actions read currentState when they run, not here, so they see snapshots
        // loaded later.
        this.copyAction = new CopyFormsAction(this, configuration);
        this.pasteAction = new ImportFormsAction(this, configuration);
    }

    /**
     * フォーム一覧の選択を変更します。
     *
     * @param index 選択位置
     */
    public void setSelectedIndex(int index) {
        // Moves the row selection in the table binding; getSelectedForm, both list sources and
        // both selection listeners read that selection.
        this.formListView.select(index);
    }

    /**
     * フォーム一覧の表示を返します。
     *
     * @return フォーム一覧の表示
     */
    public DataSource getFormListView() {
        return this.formListView;
    }

    /**
     * スナップショットのフラグを切り替えるトグルを返します。
     *
     * @return トグル
     */
    public BooleanBinding getPermissionToggle() {
        return this.permissionToggle;
    }

    /**
     * フォーム項目リストの選択バインディングを返します。
     *
     * @return 選択バインディング
     */
    public ItemSelection<ItemRef> getFormListSelection() {
        return this.formListSelection;
    }

    /**
     * アクセス許可のリスト選択バインディングを返します。
     *
     * @return アクセス許可のリスト選択バインディング
     */
    public ItemSelection<ItemRef> getAccessTypeSelection() {
        return this.accessTypeSelection;
    }

    /**
     * 選択されているフォームを返します。
     *
     * @return 選択されているフォーム
     */
    final FormAccessEntry getSelectedForm() {
        // The cast holds because the table is built by FormSnapshotSource, whose rows are
        // FormAccessEntry objects; callers in this package check the result for null.
        return (FormAccessEntry) getFormListView().getSelectedValue();
    }

    /**
     * コピーアクションを返します。
     *
     * @return コピーアクション
     */
    public ActionSource getCopyAction() {
        return this.copyAction;
    }

    /**
     * ペーストアクションを返します。
     *
     * @return ペーストアクション
     */
    public ActionSource getPasteAction() {
        return this.pasteAction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update() {
        // Loads a fresh snapshot from the project; the previous currentState, with any unapplied
        // edits, is replaced.
        LoadFormAccessCommand updator
                = new LoadFormAccessCommand(
                this.project);
        this.currentState = this.executor.execute(updator).getResult();

        refresh();

        // The flag is cleared before fireChanged, so listeners rebuilding from the new snapshot
        // see a clean model.
        setDirty(false);
        fireChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyChange(boolean apply) {

        // Sends the whole edited snapshot with the caller's apply flag and adopts the returned
        // state, so later edits act on what the command produced.
        UpdateFormAccessCommand commander
                = new UpdateFormAccessCommand(
                this.currentState, apply);
        UpdateFormAccessCommand command
                = this.executor.execute(commander);

        this.currentState = command.getResult();

        refresh();
        setDirty(false);
        fireChanged();
    }

    public void refresh() {
    }

    /** Loads the permissions, as the permission panel loads its model. */
    @Override
    public void load() {
        update();
    }

    /** Applies the changes, as the permission panel applies its model. */
    @Override
    public void applyEnabled(boolean apply) {
        applyChange(apply);
    }

    @Override
    public CommandBus getBus() {
        // The same bus that update and applyChange run their commands on.
        return executor;
    }

    /** The copy to the clipboard, for the permission panel. */
    public ActionSource getToClipboardAction() {
        return getCopyAction();
    }

    /** The paste from the clipboard, for the permission panel. */
    public ActionSource getFromClipboardAction() {
        return getPasteAction();
    }

    /** The permissions' rows, for the permission panel. */
    public DataSource getPermissionTable() {
        return getFormListView();
    }

    /** The form list column's choices, for the permission panel. */
    public ItemSelection<ItemRef> getFormListField() {
        return getFormListSelection();
    }

    /** The access permission type column's choices, for the permission panel. */
    public ItemSelection<ItemRef> getPermissionTypeField() {
        return getAccessTypeSelection();
    }

    /** Whether the permissions apply, for the permission panel. */
    public BooleanBinding getAppliedState() {
        return getPermissionToggle();
    }

    /** Takes the row's new choice, for the permission panel. */
    public void updateRow(int index) {
        setSelectedIndex(index);
    }
}
