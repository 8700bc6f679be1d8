/*
 * Holds the project's design forms for a list view and opens them for editing. The list is loaded
 * through the command bus when the scope supplies a project, lazily on first read, and on reload.
 * FormSelectionHandler replaces it after a select command, and the list binding reads it through
 * getForms. openForm builds a FormDetailPanel that shares this model's bus, project, edit entry
 * holder and scope, and loads it at once.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DeferredSelectTask;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.form.LoadFormsCommand;
import com.misalia.app.uimodel.editor.EntryHolder;
import com.misalia.app.uimodel.files.DesignPresenter;
import com.misalia.basis.model.data.ItemRef;

import java.util.Collections;
import java.util.List;

/**
 * プロジェクトのデザインフォームリストを表示するモデル
 */
public final class FormListModel extends PropertyOwner {

    /**
     * 親のUI
     */
    final DesignPresenter notifier;

    /**
     * リストのモデル
     */
    private final BindingFactory listFactory
            = new FormListFactory(this);

    /**
     * リストの表示バインディング
     */
    private final LazyHolder formLoader
            = new LazyHolder();

    /**
     * フォーム選択ハンドラ
     */
    private final FormSelectionHandler selectionHandler
            = new FormSelectionHandler(this);

    /**
     * 編集環境
     */
    private EntryHolder formProvider;

    /**
     * プロジェクト
     */
    private RecordRepository project;

    /**
     * フォーム
     */
    List<ItemRef<FormReference>> forms;

    /**
     * インスタンスを生成します。
     *
     * @param notifier 親のUI
     * @param parent   親
     * @param formProvider 編集環境
     */
    public FormListModel(DesignPresenter notifier, ModelContext parent, ModelScope holder,
                         EntryHolder formProvider) {
        // The notifier goes to the superclass and is also kept, because FormSelectionHandler fires
        // view events on it.
        super(notifier, parent, holder);

        this.notifier = notifier;
        this.formProvider = formProvider;

        // The holder is registered empty; getView asks it for the binding through listFactory.
        register(this.formLoader);
    }

    /**
     * Viewオブジェクトを返します。
     *
     * @return Viewオブジェクト
     */
    public SelectableList getView() {
        return (SelectableList) this.formLoader.obtain(this.listFactory);
    }

    /**
     * 指定されたフォームを開き、そのUIモデルを返します。
     *
     * @param form フォーム
     * @return UIモデル
     */
    public FormDetailPanel openForm(FormReference form) {

        // The project is whatever loadForms stored last, so it is null before any load.
        FormDetailPanel tab = new FormDetailPanel(
                getExecutor(), this, this.project, this.formProvider, form);
        // Loaded at once, so the returned panel already holds its form data, specs and history.
        tab.update();

        return tab;
    }

    /**
     * フォーム選択ハンドラを返します。
     *
     * @return フォーム選択ハンドラ
     */
    public DeferredSelectTask getSelectionHandler() {
        return this.selectionHandler;
    }

    /**
     * このプロジェクトに含まれるデザインフォームをリロードします。
     *
     * @param project プロジェクト
     */
    protected void loadForms(Object project) {
        // Casting null gives null, so with no project the list becomes empty and no command runs.
        this.project = (RecordRepository) project;
        if (null == this.project) {
            this.forms = Collections.emptyList();

        } else {
            LoadFormsCommand query
                    = getExecutor().execute(new LoadFormsCommand(this.project));
            this.forms = query.getResult();
        }
    }

    /**
     * スコープが別のプロジェクトを与えたとき、そのデザインフォームを読み込みます。
     *
     * @param project プロジェクト
     */
    @Override
    protected void onModelLoaded(Object project) {
        loadForms(project);
    }

    /**
     * このモデルが表示するプロジェクト (スコープの値) を返します。
     *
     * @return プロジェクト
     */
    public Object getValue() {
        return getSubject();
    }

    /** Follows the scope's application from now on (its factory initializes the model). */
    public void initialize() {
        synchronize();
    }

    /**
     * このモデルとそこから開くフォームを編集できる条件を返します。
     *
     * @return 編集条件
     */
    public ModelContext getScope() {
        return getContext();
    }

    /**
     * フォームリストを読み直し、表示を更新します。
     */
    public void reload() {
        // Reads the project from the scope again rather than from the stored field, then notifies
        // listeners.
        loadForms(getValue());
        fireChanged();
    }

    /**
     * フォームリストを取り出します。
     *
     * @return フォームリスト
     */
    final List<ItemRef<FormReference>> getForms() {
        // Null means not loaded yet. An empty list counts as loaded, so a project without forms is
        // not queried again.
        if (this.forms == null) {
            loadForms(getValue());
        }

        return this.forms;
    }
}
