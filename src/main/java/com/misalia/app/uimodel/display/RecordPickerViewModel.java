/*
 * Model of a record picker. update loads the account's records through the command bus, the record
 * source shows them in a four-column table, and a row picked there becomes the selected record.
 * The four computed properties and getNotice all read that selection, so each change to it,
 * through setSelectedRecord or selectFirstRecord, is followed by a change notice. The picker edits
 * nothing: applyChange and afterDeletion do nothing, and isModified and isValid both return false.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.client.command.CommandBus;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.i18n.bundle.LocaleResources;
import com.misalia.operation.record.FindAccountRecordsQuery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 記録ピック画面のUIModel
 */
public class RecordPickerViewModel extends AbstractEditorUiModel implements com.misalia.app.uimodel.notices.NoticeModel {
    /**
     * Column keys; their order in columnNames is the cell order that PickerTableModel.getValueAt
     * uses.
     */
    public static final String DATE_COLUMN = "Date";
    public static final String TITLE_COLUMN = "Title";
    public static final String CONTENT_COLUMN = "CONTENT";
    public static final String SENDER_COLUMN = "SENDER";

    final String[] columnNames = { DATE_COLUMN, TITLE_COLUMN, CONTENT_COLUMN, SENDER_COLUMN };
    /**
     * Every one of the four columns reports Object as its class.
     */
    final Class[] columnClasses = { Object.class, Object.class, Object.class, Object.class };

    private final CommandBus commandBus;
    private final PropertyOwner propertyOwner;
    private final RecordRepository repository;
    /**
     * Passed to FindAccountRecordsQuery, which chooses which records update loads.
     */
    private final AccountStore accounts;
    private final LocaleResources preferences;
    /**
     * The picked record, null until one is chosen; every list property and getNotice read it.
     */
    private Record selected;

    /**
     * Only the title comes from a DescriptionSource; the other three properties are the List
     * properties of this package.
     */
    private final DescriptionSource titleProperty;
    private final ListContentProperty contentProperty;
    private final ListDateProperty dateProperty;
    private final ListSenderProperty senderProperty;

    /**
     * The record source is obtained through this holder from recordsFactory.
     */
    private final LazyHolder cache;

    /**
     * Record List
     */
    List<Record> records;

    /**
     * Builds the binding whose PickerSource reads records and reports row selections back to this
     * model.
     */
    private final BindingFactory recordsFactory;

    /**
     * コンストラクタ
     *
     * @param commandBus コマンドバス
     * @param propertyOwner プロパティオーナ
     * @param repository 記録リポジトリ
     * @param accounts アカウントストア
     * @param preferences プリファレンスローダ
     */
    public RecordPickerViewModel(CommandBus commandBus, PropertyOwner propertyOwner,
            RecordRepository repository, AccountStore accounts, LocaleResources preferences) {
        // Without a scope, null is passed on to the superclass.
        this(commandBus, propertyOwner, repository, accounts, preferences, null);
    }

    /**
     * コンストラクタ
     *
     * @param commandBus コマンドバス
     * @param propertyOwner プロパティオーナ
     * @param repository 記録リポジトリ
     * @param accounts アカウントストア
     * @param preferences プリファレンスローダ
     * @param scope スコープ
     */
    public RecordPickerViewModel(CommandBus commandBus, PropertyOwner propertyOwner,
            RecordRepository repository, AccountStore accounts, LocaleResources preferences,
            ModelScope scope) {
        // The model context is taken from the property owner.
        super(propertyOwner, propertyOwner.getModelContext(), scope);

        // The properties and the factory only keep this reference and read state later, so they
        // can be built before the fields below are assigned.
        this.titleProperty = new DescriptionSource(this);
        this.contentProperty = new ListContentProperty(this);
        this.dateProperty = new ListDateProperty(this);
        this.senderProperty = new ListSenderProperty(this);

        this.cache = new LazyHolder();
        this.recordsFactory = new PickerBindingFactory(this);

        this.commandBus = commandBus;
        this.propertyOwner = propertyOwner;
        this.repository = repository;
        this.accounts = accounts;
        this.preferences = preferences;
    }

    /**
     * 記録情報を取得する
     *
     * @return 記録リスト
     */
    private List<Record> getRecords() {
        // Loads only on first use; a list that has been read, even an empty one, is kept.
        if (records == null) {
            update();
        }
        return records;
    }

    @Override
    public void update() {
        // The bus returns the executed query, and its result is the account's record list.
        FindAccountRecordsQuery query
                = getCommandBus().execute(new FindAccountRecordsQuery(repository, accounts));
        // The new list replaces the old one; selected is not reset here.
        records = query.getResult();

        // A fresh load is clean, and notifyChanged then tells listeners.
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

    /**
     * Always false, because the picker never holds edits.
     */
    @Override
    public boolean isModified() {
        // nop
        return false;
    }

    /**
     * Also always false, whatever is loaded or selected.
     */
    @Override
    public boolean isValid() {
        // nop
        return false;
    }

    /**
     * 記録ソースを返す
     *
     * @return 記録ソース
     */
    public DataSource getRecordSource() {
        // Does not load records itself: until initialize or update has run, the source sees a null
        // list.
        return (DataSource) cache.getOrCreate(recordsFactory);
    }

    /** The notice record selected now. */
    @Override
    public Record getNotice() {
        // The notice is the picked record, and null while none is picked.
        return getSelectedRecord();
    }

    /**
     * 現在のカレント記録を持つ
     *
     * @return 現在の記録
     */
    public Record getSelectedRecord() {
        return selected;
    }

    /**
     * 選択レコードを設定する
     *
     * @param selected 選択する記録
     */
    public void setSelectedRecord(Record selected) {
        this.selected = selected;
        // Notifies even when the same record is set again.
        notifyChanged();
    }

    /**
     * 記録情報を読み込む
     */
    public void initialize() {
        // Loads the records; call this before selectFirstRecord or getRecordSource.
        update();
    }

    /**
     * 最初の行を選択する
     */
    public void selectFirstRecord() {
        // Needs records loaded, since a null list throws here. Example: three records select the
        // first one, and an empty list clears the selection to null.
        this.selected = records.isEmpty() ? null : this.records.get(0);
        notifyChanged();
    }

    /** The command bus that the records are loaded through, as the notice dialog's form action takes it. */
    public CommandBus getSelection() {
        // Returns the bus passed to the constructor, while update goes through getCommandBus.
        return commandBus;
    }

    public ObservableValue<String> getTitleProperty() {
        return titleProperty;
    }

    public ObservableValue<String> getContentProperty() {
        return contentProperty;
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
        Date result;

        // Builds a new formatter on each call, because SimpleDateFormat keeps parse state and is
        // not thread-safe. It is lenient by default, so out-of-range fields roll over instead of
        // failing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        try {
            // parse(String) reads from the start and may stop before the end, so trailing text is
            // ignored.
            result = formatter.parse(dateStr);
        } catch (ParseException e) {
            // Text that cannot be parsed falls back to the current date and time instead of
            // failing.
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
        // Uses the same pattern as parseDate, so a formatted value parses back to the same day,
        // without its time of day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(date);
    }

    public ObservableValue<String> getSenderProperty() {
        return senderProperty;
    }
}
