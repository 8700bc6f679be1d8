package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.domain.model.record.EntryId;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.client.command.CommandBus;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.operation.record.FindAllRecordsQuery;

import java.util.List;

/**
 * 記録一覧画面のUIModel
 */
public class RecordsViewModel extends AbstractEditorUiModel {
    public static final String DATE_COLUMN = "Date";
    public static final String TITLE_COLUMN = "Title";
    public static final String CONTENT_COLUMN = "CONTENT";
    public static final String SENDER_COLUMN = "SENDER";

    /**
     * The order must match the case indexes in RecordsTableModel.getValueAt.
     */
    final String[] columnNames = { DATE_COLUMN, TITLE_COLUMN, CONTENT_COLUMN, SENDER_COLUMN };
    /**
     * One entry per column name, in the same order.
     */
    final Class[] columnClasses = { Object.class, Object.class, Object.class, Object.class };

    private final CommandBus commandBus;
    private final ApplicationModel context;

    private final RecordRepository repository;
    private final BundleLoader preferences;
    private final Configuration eventSink;

    private Record current;

    /**
     * Record List
     */
    List<Record> records;

    /**
     * Used by getRecordSource() together with recordsFactory to obtain the record source.
     */
    private final LazyHolder cache;
    private final BindingFactory recordsFactory;

    /**
     * コンストラクタ
     *
     * @param commandBus コマンドバス
     * @param context コンテキスト
     * @param repository 記録リポジトリ
     * @param preferences プリファレンスローダ
     * @param owner モデルコンテキスト
     * @param scope スコープ
     * @param eventSink 設定
     */
    public RecordsViewModel(CommandBus commandBus, ApplicationModel context, RecordRepository repository,
            BundleLoader preferences, ModelContext owner, ModelScope scope, Configuration eventSink) {
        super(context, owner, scope);

        this.cache = new LazyHolder();
        // The factory reaches records through its owner reference, so it can be built before any
        // records are loaded.
        this.recordsFactory = new RecordsBindingFactory(this);

        this.commandBus = commandBus;
        this.context = context;
        this.repository = repository;
        this.preferences = preferences;
        this.eventSink = eventSink;
    }

    /**
     * 記録情報を取得する
     *
     * @return 記録リスト
     */
    private List<Record> getRecords() {
        // Loads on first use only. Any non-null result, including an empty list, is kept and not
        // queried again.
        if (records == null) {
            update();
        }
        return records;
    }

    @Override
    public void update() {
        // Always queries again and replaces records. Editors call this after a save or delete so
        // the list matches the repository.
        FindAllRecordsQuery query
                = getCommandBus().execute(new FindAllRecordsQuery(repository));
        records = query.getResult();

        // Reloaded data counts as clean.
        setDirty(false);
        notifyChanged();
    }

    @Override
    public void applyChange(final boolean force) {
        // nop
    }

    @Override
    public void afterDeletion() {
        // nop
    }

    /** The list was read again after an editor's save or delete: its views show the new rows. */
    void notifyReloaded() {
        fireDataChanged();
    }

    /**
     * 記録ソースを返す
     *
     * @return 記録ソース
     */
    public DataSource getRecordSource() {
        // The records are loaded on first use, so the source takes them as loaded.
        getRecords();
        return (DataSource) cache.getOrCreate(recordsFactory);
    }

    /**
     * 現在のカレント記録を持つ
     *
     * @return 現在の記録
     */
    public Record getSelectedRecord() {
        // The selection comes from the data source, not from the current field.
        return (Record) getRecordSource().getSelected();
    }

    /**
     * 記録を開く
     *
     * @param entryId エントリID
     * @return 記録編集のUIModel
     */
    public RecordEditorViewModel openRecord(EntryId entryId) {
        // Builds a new editor on every call and loads its record immediately, so the entry must
        // exist.
        RecordEditorViewModel result = new RecordEditorViewModel(getCommandBus(), this, repository, context.getEntryHolder(), entryId, preferences, eventSink);
        result.update();
        return result;
    }

    /**
     * 記録を削除する
     *
     * @param record 削除する記録
     * @param force 削除処理に渡すフラグ
     */
    public void deleteRecord(Record record, final boolean force) {
        // A new editor is built just to run the delete. It is never updated, so the delete works
        // from the id alone. The delete then reloads this list through the editor's parent link.
        RecordEditorViewModel detail = new RecordEditorViewModel(getCommandBus(), this, repository, context.getEntryHolder(), record.getId(), preferences, eventSink);
        detail.delete(force);
    }

    /** Whether a record may be written now (the notice pages' new and edit actions): while the list is editable. */
    public boolean canCreate() {
        return isEditable();
    }

    /** Whether a record may be deleted now (the notice page's delete action): while the list is editable. */
    public boolean canDelete() {
        return isEditable();
    }

    public void saveRecord(Record record, final boolean force) {
        // As deleteRecord: an editor built for the record stores it and reloads this list.
        RecordEditorViewModel detail = new RecordEditorViewModel(getCommandBus(), this, repository, context.getEntryHolder(), record.getId(), preferences, eventSink);
        detail.record = record;
        detail.applyChange(force);
    }

    /** The notices' rows, for the notice list. */
    public DataSource getList() {
        return getRecordSource();
    }

    /** Whether the notices have been read. */
    public boolean isLoaded() {
        return null != records;
    }

    /** Reads the notices anew, for the notice list. */
    public void reload() {
        update();
    }

    /** Deletes the notice, for the notice list. */
    public void delete(Record record, final boolean force) {
        deleteRecord(record, force);
    }

    /** The editor of the notice with the id, or of a new notice for null, for the notice list. */
    public RecordEditorViewModel createEditModel(EntryId entryId) {
        return openRecord(entryId);
    }
}
