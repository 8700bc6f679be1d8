package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.domain.model.record.EntryId;
import com.misalia.app.domain.model.record.LabelSet;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.domain.model.record.RecordDetails;
import com.misalia.app.domain.model.record.RecordFinder;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.record.io.LabelLoader;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.app.uimodel.editor.EntryHolder;
import com.misalia.client.command.CommandBus;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.operation.record.DeleteRecordCommand;
import com.misalia.operation.record.FindRecordQuery;
import com.misalia.operation.record.SaveRecordCommand;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 記録を格納する
 */
public class RecordEditorViewModel extends AbstractEditorUiModel {
    private final CommandBus commandBus;
    private final RecordsViewModel parent;
    private final RecordRepository repository;
    private final EntryHolder holder;
    private final EntryId entryId;
    private final BundleLoader preferences;
    /**
     * Loaded once in the constructor for the holder's current entry. update() does not refresh it.
     */
    final LabelSet labels;
    private final DateProperty dateProperty;
    private final TitleProperty titleProperty;
    private final ContentProperty contentProperty;
    private final SenderProperty senderProperty;
    /**
     * Package-visible so LabelTableModel can lock the label cells while this is checked.
     */
    final SelectedProperty selectedProperty;

    public static final String LABEL_COLUMN = "Label";
    public static final String NAME_COLUMN = "Name";
    public static final String SELECTED_COLUMN = "Selected";

    /**
     * The order matters: LabelTableModel treats index 2 as the Selected column, and that column
     * alone is typed Boolean.
     */
    final String[] columnNames = { LABEL_COLUMN, NAME_COLUMN, SELECTED_COLUMN };
    final Class[] columnClasses = { Object.class, Object.class, Boolean.class };

    private final LazyHolder cache;

    /**
     * 記録
     */
    Record record;

    /**
     * 選択
     */
    boolean selected;

    private final BindingFactory selectedFactory;
    private final ClipboardCopier copier;
    private final ClipboardExportTask exporter;

    /**
     * コンストラクタ
     *
     * @param commandBus コマンドバス
     * @param viewModel 記録一覧のUIModel
     * @param repository 記録リポジトリ
     * @param holder エントリホルダー
     * @param entryId エントリID
     * @param preferences プリファレンスローダ
     * @param eventSink 設定
     */
    public RecordEditorViewModel(CommandBus commandBus, RecordsViewModel viewModel, RecordRepository repository,
            EntryHolder holder, EntryId entryId, BundleLoader preferences, Configuration eventSink) {
        super(viewModel, viewModel.getModelContext());

        // The properties read owner.record on demand, and it stays null until update() runs. Their
        // getters return null until then.
        this.dateProperty = new DateProperty(this, this);
        this.titleProperty = new TitleProperty(this, this);
        this.contentProperty = new ContentProperty(this, this);
        this.senderProperty = new SenderProperty(this, this);
        this.selectedProperty = new SelectedProperty(this, this);

        this.cache = new LazyHolder();
        this.selectedFactory = new RecordEditorBindingFactory(this);

        this.commandBus = commandBus;
        this.parent = viewModel;
        this.repository = repository;
        this.holder = holder;
        this.entryId = entryId;
        this.preferences = preferences;

        // Runs a bus command during construction. Even an editor built only to delete loads the
        // label set.
        LabelLoader loader = new LabelLoader(repository, holder.getCurrent());
        labels = commandBus.execute(loader).getResult();

        // Both exporters read record and labels from this model when they run, not at
        // construction.
        copier = new ClipboardCopier(this, eventSink);
        exporter = new ClipboardExportTask(this, eventSink);
    }

    /** Whether the editor holds its record (update has read it): the notice may be saved then. */
    @Override
    public boolean isLoading() {
        return record != null;
    }

    @Override
    public void update() {
        FindRecordQuery op = new FindRecordQuery(repository, entryId);
        // The entry must exist, because the next line dereferences the result.
        record = getCommandBus().execute(op).getResult();

        // Starts checked only when the record has no tags. While checked, label cells are locked
        // and a save renews the record first.
        selected = record.getTags().isEmpty();

        setDirty(false);
        notifyChanged();
    }

    @Override
    public void applyChange(final boolean force) {
        // The record is renewed only while selected is checked.
        if(selectedProperty.isChecked()) {
            record.renew();
        }

        SaveRecordCommand command
                = new SaveRecordCommand(repository, record);
        // Keeps the instance returned by the save, so later edits apply to it.
        record = getCommandBus().execute(command).getResult();

        setDirty(false);
        // The parent list is reloaded and told so before this model's own listeners are notified.
        parent.update();
        parent.notifyReloaded();
        notifyChanged();
    }

    @Override
    public void delete(final boolean force) {
        // Works from entryId alone, so the record need not be loaded. force is handed to the
        // command unchanged.
        DeleteRecordCommand command
                = new DeleteRecordCommand(repository, entryId, force);
        getCommandBus().execute(command);

        setDirty(false);
        // Reloads the list so the deleted entry no longer appears.
        parent.update();
        parent.notifyReloaded();
        notifyChanged();
    }

    /**
     * エクスポートするコピアを返す
     *
     * @return クリップボードに内容をコピーするオブジェクト
     */
    public ClipboardCopier getCopier() {
        return copier;
    }

    /**
     * エクスポートを実行するオブジェクトを返す
     *
     * @return エクスポーター
     */
    public com.misalia.framework.ui.action.ActionSource getExporter() {
        return exporter;
    }

    /**
     * 新規追加
     *
     * @return 新規追加時、true
     */
    private boolean isNewEntry() {
        return entryId == null;
    }

    /**
     * レコード詳細を見つける
     * @return レコード詳細
     */
    private RecordDetails findDetails() {
        // Looked up through the service locator on every call and never cached.
        return ServiceLocator.lookup(RecordFinder.class).find(repository);
    }

    /** The language that a copy of the labels writes their names in: the editor's. */
    BundleLoader getExportSettings() {
        return preferences;
    }

    /** A property of the record was edited: the editor holds a change now. */
    void onEdited() {
        setDirty(true);
        notifyChanged();
    }

    public ObservableValue<String> getDateProperty() {
        return dateProperty;
    }

    /**
     * 日付をパースする
     *
     * @param dateStr 日付を表す文字列
     * @return 日付(パースできない場合は現在日時)
     */
    private Date parseDate(final String dateStr) {
        // Text that does not parse falls back to the current time rather than failing.
        // SimpleDateFormat is lenient by default, so a month of 13 rolls into the next year.
        Date result;

        // A new formatter is built on each call, because SimpleDateFormat instances are not
        // thread-safe to share.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        try {
            result = formatter.parse(dateStr);
        } catch (ParseException e) {
            result = new Date();
        }

        return result;
    }

    /**
     * 日付を文字列にする
     *
     * @param date 日付
     * @return 日付を表す文字列
     */
    private String formatDate(final Date date) {
        // Uses the same pattern as parseDate, so formatted text parses back to the same day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(date);
    }

    public ObservableValue<String> getTitleProperty() {
        return titleProperty;
    }

    public ObservableValue<String> getContentProperty() {
        return contentProperty;
    }

    public ObservableValue<String> getSenderProperty() {
        return senderProperty;
    }

    public BooleanBinding getSelectedProperty() {
        return selectedProperty;
    }

    public DataSource getLabelSource() {
        // Built through selectedFactory. It reads labels, which the constructor has already
        // loaded.
        return (DataSource) cache.getOrCreate(selectedFactory);
    }

    /** The announcement date, for the notice editor. */
    public ObservableValue<String> announcementDateValue() {
        return getDateProperty();
    }

    /** The title, for the notice editor. */
    public ObservableValue<String> titleValue() {
        return getTitleProperty();
    }

    /** The content, for the notice editor. */
    public ObservableValue<String> contentValue() {
        return getContentProperty();
    }

    /** The sender, for the notice editor. */
    public ObservableValue<String> senderValue() {
        return getSenderProperty();
    }

    /** Whether the notice goes to everyone, for the notice editor. */
    public BooleanBinding toEveryoneValue() {
        return getSelectedProperty();
    }

    /** The participants' rows, for the notice editor. */
    public DataSource participants() {
        return getLabelSource();
    }

    /** The copy of the participants to the clipboard, for the notice editor. */
    public ClipboardCopier copyToClipboardAction() {
        return getCopier();
    }

    /** The paste of the participants from the clipboard, for the notice editor. */
    public com.misalia.framework.ui.action.ActionSource pasteFromClipboardAction() {
        return getExporter();
    }
}
