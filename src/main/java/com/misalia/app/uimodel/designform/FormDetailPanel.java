/*
 * Edit model for one form's fields, opened from a FormListModel. update loads the form data,
 * specs, translation tables, a form list and history in one command, and merges the history into
 * the shared edit entry. applyChange writes the form data back and reloads the owning list. The
 * field table is built lazily from formData, and most per-field operations act on its selected
 * row; the spec getters throw IllegalStateException when no row is selected. The export and import
 * spec models combine the selected field's specs with data that update loaded, so update must run
 * first.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.binding.ActionHandler;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.spec.DocumentSpecStore;
import com.misalia.app.domain.model.form.FormData;
import com.misalia.app.domain.model.form.FormField;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.form.DeleteFormCommand;
import com.misalia.app.service.command.form.LoadFormDetailCommand;
import com.misalia.app.service.command.form.UpdateFormCommand;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;
import com.misalia.app.uimodel.docspec.DocumentSpecModel2;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.app.uimodel.editor.EntryHolder;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.base.model.naming.NameHandler;
import com.misalia.basis.model.naming.NameKey;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.command.CommandBus;

import java.util.List;

/**
 * フォーム詳細を編集するUIモデル
 */
public final class FormDetailPanel extends AbstractEditorUiModel {

    /**
     * 列名
     */
    public static final String LABEL = "Label";

    /**
     * 列名
     */
    public static final String NAME = "Name";

    /**
     * 列名
     */
    public static final String SPEC_TYPE = "Spec Type";

    /**
     * 列名
     */
    public static final String IMPORT_FILE_NAME = "Import File Name";

    /**
     * 列名
     */
    public static final String EXPORT_FILE_NAME = "Export File Name";

    /**
     * 列名
     */
    static final String[] COLUMN_NAMES = new String[]{
            LABEL, NAME, SPEC_TYPE, IMPORT_FILE_NAME, EXPORT_FILE_NAME};

    /**
     * 列クラス
     */
    static final Class[] COLUMN_CLASSES = new Class[]{
            Object.class, Object.class, Object.class, Object.class, Object.class};

    /**
     * 列名
     */
    static final String[] SPEC_COLUMN_NAMES = new String[]{
            LABEL, NAME, SPEC_TYPE};

    /**
     * 列クラス
     */
    static final Class[] SPEC_COLUMN_CLASSES = new Class[]{
            Object.class, Object.class, Object.class};

    /**
     * ロガー
     */
    private static final Logger LOG
            = new Logger(FormDetailPanel.class);

    /**
     * テーブルモデル
     */
    private final BindingFactory tableSource
            = new FormDetailFactory(this);

    /**
     * テーブルの表示
     */
    private final LazyHolder formTable
            = new LazyHolder();

    /**
     * トランザクションエグゼキュータ
     */
    private final CommandBus executor;

    /**
     * フォーム一覧のモデル
     */
    private final FormListModel formListModel;

    /**
     * フォームの選択ハンドラ
     */
    private final NameHandler selectionHandler
            = new FormSpecSelectionHandler(this);

    /**
     * アクションハンドラ
     */
    private final ActionHandler selectionListener
            = new FormSaveAction(this);

    /**
     * プロジェクト
     */
    private final RecordRepository project;

    /**
     * フォーム名
     */
    private final FormReference formReference;

    /**
     * フォームデータ
     */
    FormData formData;

    /**
     * 編集環境
     */
    private EntryHolder context;

    /**
     * フォームの型情報
     */
    private List formSpecs;

    /**
     * アプリケーションの変換テーブル (仕様が参照できるもの)
     */
    private List translationTables;

    /**
     * フォームリストのフォーム
     */
    private List forms;

    /**
     * インスタンスを生成します。
     *
     * @param owner         親
     * @param context       編集環境
     * @param formReference フォーム名
     */
    FormDetailPanel(
            CommandBus executor, FormListModel owner,
            RecordRepository project, EntryHolder context,
            FormReference formReference) {

        // The owning list model serves as parent and also supplies the scope; getScope below keeps
        // returning the list's scope.
        super(owner, owner.getScope());

        this.executor = executor;
        this.formListModel = owner;
        this.project = project;
        // The holder is the one the owning list passes to every panel it opens, and update
        // replaces its entry with a merged one.
        this.context = context;
        this.formReference = formReference;

        // The holder is registered empty; getFormTable asks it for the binding through
        // tableSource.
        register(this.formTable);
    }

    /**
     * 選択リスナを返します。
     *
     * @return 選択リスナ
     */
    public final ActionHandler getSelectionListener() {
        return this.selectionListener;
    }

    /**
     * テーブルソースを返します。
     *
     * @return テーブルソース
     */
    public DataSource<FormField> getFormTable() {
        // The holder yields the binding made by FormDetailFactory, whose FormDetailSource produces
        // a DataSource of FormField, so the cast holds.
        return (DataSource<FormField>) this.formTable.obtain(this.tableSource);
    }

    /**
     * このフォームにエクスポートするためのスペック設定取得モデルを生成します。
     *
     * @param constants 定数参照クラス
     * @return スペックモデル
     */
    public DocumentSpecModel createSpecModel(BundleLoader constants) {
        // Starts from the selected field's label spec turned into a builder; getLabelSpec throws
        // IllegalStateException when no row is selected. The translation tables, forms and specs
        // come from the last update and are null before it.
        DocumentSpec decoder
                = getLabelSpec().toBuilder();

        return new DocumentSpecModel(
                this.context.getEntry(),
                this.translationTables, this.forms, this.formSpecs,
                decoder, constants, this.executor, this.project, getScope());
    }

    /**
     * このフォームからインポートするためのスペック設定取得モデルを生成します。
     *
     * @param constants 定数参照クラス
     * @return スペックモデル
     */
    public DocumentSpecModel2 createSimpleSpecModel(BundleLoader constants) {
        // The name spec's text form goes through SimpleDocumentSpec.fromXml to become the store
        // that the import model edits.
        DocumentSpecStore encoder
                = SimpleDocumentSpec.fromXml(getNameSpec().toText());
        return new DocumentSpecModel2(
                this.context.getEntry(),
                this.translationTables, encoder, constants,
                this.executor, this.project, getScope());
    }

    /**
     * ラベルの仕様を返します。
     *
     * @return ラベルの仕様
     */
    public DocumentDefinition getLabelSpec() {
        FormField current
                = getCurrentForm();
        // Here no selection is an error, unlike getFileSpec, which returns null.
        if (current == null) {
            throw new IllegalStateException(
                    "Form not selected.");
        }
        return current.getLabelSpec();
    }

    /**
     * 名称の仕様を返します。
     *
     * @return 名称の仕様
     */
    public SimpleDocumentSpec getNameSpec() {
        FormField current
                = getCurrentForm();
        if (current == null) {
            throw new IllegalStateException(
                    "Form not selected.");
        }
        return current.getNameSpec();
    }

    /**
     * 編集対象のフィールドをキー形式で返します。
     *
     * @return 編集対象のフィールドのキー
     */
    public NameKey getFormKey() {
        return
                NameKey.of(getCurrentForm());
    }

    /**
     * 選択されているフォームを返します。
     *
     * @return 選択されているフォーム
     */
    private FormField getCurrentForm() {
        // Every per-field method goes through this table selection, so it follows whichever row
        // the view has selected.
        return getFormTable().getSelectedValue();
    }

    /**
     * 選択されているフォームのラベル指定を変更します。
     *
     * @param labelSpec ラベル指定
     */
    public void applySpec(DocumentDefinition labelSpec) {
        FormField current
                = getCurrentForm();

        // When Strings.isEqual reports the specs equal, nothing is set and the model is not marked
        // modified.
        if (Strings.isEqual(current.getLabelSpec(), labelSpec)) {
            return;
        }

        current.setLabelSpec(labelSpec);
        markModified();
    }

    /**
     * 選択されているフォームの名称指定を変更します。
     *
     * @param nameSpec 名称指定
     */
    public void applySimpleSpec(SimpleDocumentSpec nameSpec) {
        FormField current
                = getCurrentForm();

        // Same early return as applySpec, applied to the name spec.
        if (Strings.isEqual(current.getNameSpec(), nameSpec)) {
            return;
        }

        current.setNameSpec(nameSpec);
        markModified();
    }

    /**
     * 選択されているフォームのファイル名指定を返します。
     *
     * @return ファイル名指定。選択していない場合、<code>null</code>
     */
    public PageKind getFileSpec() {
        FormField current
                = getCurrentForm();
        // Returns null instead of throwing, so callers may ask while no row is selected.
        if (current == null) {
            return null;
        }
        return current.getFileSpec();
    }

    /**
     * The file spec, as the form list compares it with {@code form.SpecType}'s kinds.
     *
     * @return ファイル名指定。選択していない場合、<code>null</code>
     */
    public PageKind getSpecType() {
        return getFileSpec();
    }

    /**
     * Applies the basic spec that the design action's dialog built.
     *
     * @param record 名称指定 (a {@link SimpleDocumentSpec})
     */
    public void applyBasicForm(com.misalia.app.common.form.BasicFormRecord record) {
        // The record must really be a SimpleDocumentSpec, or the cast throws ClassCastException.
        applySimpleSpec((SimpleDocumentSpec) record);
    }

    /**
     * Applies the full spec that the design action's dialog built.
     *
     * @param record ラベル指定 (a {@link DocumentDefinition})
     */
    public void applyForm(com.misalia.app.common.form.FormRecord record) {
        // The record must really be a DocumentDefinition, or the cast throws ClassCastException.
        applySpec((DocumentDefinition) record);
    }

    /**
     * 選択ハンドラを返します。
     *
     * @return 選択ハンドラ
     */
    public NameHandler getSelectionHandler() {
        return this.selectionHandler;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update() {
        // Form data, specs and history come from one load command, given the metadata version held.
        LoadFormDetailCommand current
                = this.executor.execute(
                new LoadFormDetailCommand(this.project, this.formReference, this.context.getInfo()));
        // Every field below is taken from the same command result, so form data, specs, tables and
        // forms always come from one load.
        this.formData
                = current.getResult();
        this.formSpecs = current.getSpecs();
        this.translationTables = current.getTranslationTables();
        this.forms = current.getForms();

        // History from the load is merged with the entry already held, and the result replaces it
        // in the holder shared with the owning list and its other panels.
        LedgerRegistry snapshot
                = LedgerRegistry.merge(
                this.context.getEntry(), current.getHistory());
        this.context.setEntry(snapshot);

        // Cleared before fireChanged, so listeners see the freshly loaded state as unmodified.
        setDirty(false);
        fireChanged();
        FormDetailPanel.LOG.info("Loading ended.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyChange(boolean named) {
        // Writes formData with the caller's flag and keeps the returned data as the new formData.
        UpdateFormCommand updator
                = new UpdateFormCommand(
                this.formData, named);
        this.formData = this.executor.execute(updator).getResult();

        setDirty(false);
        // The owning list is reloaded from the project before this panel's own listeners are told.
        this.formListModel.reload();
        fireChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isModified() {
        return true;
    }

    /**
     * このフォームを削除します。
     *
     * @param named 削除コマンドに渡すフラグ
     */
    @Override
    public void delete(boolean named) {
        // Only runs the delete command; the list reload and the change event are in afterDeletion.
        this.executor.execute(new DeleteFormCommand(
                this.project, this.formReference, named));
    }

    /**
     * 削除後の処理を実行します。
     */
    @Override
    public void afterDeletion() {
        this.formListModel.reload();
        fireChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canCommit() {
        return super.canCommit();
    }

    /**
     * このフォームリストとそのフォームを編集できる条件 (一覧モデルのもの) を返します。
     *
     * @return 編集条件
     */
    public ModelContext getScope() {
        // Looked up on each call rather than stored, so it follows the list model's context.
        return this.formListModel.getScope();
    }

    /**
     * 選択されているフォームの仕様 (XML で編集するもの) を返します。
     *
     * @return 仕様の取り出し
     */
    public SpecSource<DocumentSpec> getSpecSource() {
        // The lambda reads the selection when getSpec is called, not when the source is made. It
        // therefore follows later row changes, and it throws IllegalStateException if no row is
        // selected at that time.
        return () -> getLabelSpec().toBuilder();
    }

    /**
     * 選択されているフォームの簡易仕様 (XML で編集するもの) を返します。
     *
     * @return 簡易仕様の取り出し
     */
    public SpecSource<SimpleDocumentSpec> getSimpleSpecSource() {
        // A method reference with the same late reading as getSpecSource, but without the builder
        // step.
        return this::getNameSpec;
    }

    /**
     * 選択されているフォームの仕様を、求められたときに取り出します。
     *
     * @param <T> 仕様の型
     */
    public interface SpecSource<T> {
        T getSpec();
    }

    /**
     * フォームデータを返します。
     *
     * @return フォームデータ
     */
    private FormData getFormData() {
        return this.formData;
    }

}
