/*
 * Holds the loaded contract set, its period values and the edit session, and exposes bound
 * sub-models that read these package fields on every call. loadContracts, and saveContracts or a
 * refresh through applyLoadResult, fetch state via the request executor and replace contractSet
 * and the period fields, then clear the modified flag and notify listeners. Two cached tables are
 * built from the same set, one of confirmed and one of visible contracts, each ending in the
 * shared total-row sentinel. A load or refresh must have stored the edit session before
 * saveContracts is called.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.BindingModel;
import com.misalia.app.common.binding.BooleanCommand;
import com.misalia.app.common.binding.CachedChoiceList;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.binding.TextModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.binding.ViewFactory;
import com.misalia.app.common.contract.Contract;
import com.misalia.app.common.contract.ContractSet;
import com.misalia.app.common.contract.SerializationFormat;
import com.misalia.app.data.admin.model.EditSession;
import com.misalia.app.request.admin.contract.ContractsResult;
import com.misalia.app.request.admin.contract.LoadContractsRequest;
import com.misalia.app.request.admin.contract.SaveContractsRequest;
import com.misalia.base.core.DateValue;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.lib.report.model.ReportBase;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.io.IoUtil;
import com.misalia.basis.util.lang.Producer;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.remote.RequestExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 契約の情報を扱うモデルです。
 */
public final class ContractModel extends BindingModel {

    public ContractModel(
        RequestExecutor executor,
        StringResolver<Command, Command> converter
    ) {
        this.executor = executor;
        this.converter = converter;
        // The view cache and both period choice lists are registered with this model. Each choice
        // list is registered before its combo model is built on it.
        register(viewCache);
        CachedChoiceList startingPeriods = new CachedChoiceList(
            new StartingPeriodChoices(this));
        register(startingPeriods);
        startingPeriodModel = new StartingPeriodModel(this, this, startingPeriods);
        CachedChoiceList expiringPeriods = new CachedChoiceList(
            new ExpiringPeriodChoices(this));
        register(expiringPeriods);
        expiringPeriodModel = new ExpiringPeriodModel(this, this, expiringPeriods);
    }
    
    public static final String COLUMN_CONTRACT_ID           = "Contract ID";
    public static final String COLUMN_NUMBER_OF_USERS       = "Number of Users";
    public static final String COLUMN_STARTING_PERIOD       = "Starting Period";
    public static final String COLUMN_DURATION              = "Duration";
    public static final String COLUMN_EXPIRING_PERIOD       = "Expiring Period";
    public static final String COLUMN_TOTAL_POINTS          = "Total Points";
    public static final String COLUMN_STATUS                = "Status";
    public static final String COLUMN_CONSUMPTION_0TH_MONTH = "Consumption 0th Month";
    public static final String COLUMN_CONSUMPTION_1ST_MONTH = "Consumption 1st Month";
    public static final String COLUMN_CONSUMPTION_2ND_MONTH = "Consumption 2nd Month";
    
    /**
     * Kept in the same order as the INDEX constants, so COLUMN_LABELS[INDEX_STATUS] is "Status".
     * Change both lists together.
     */
    static final String[] COLUMN_LABELS = {
        COLUMN_CONTRACT_ID, COLUMN_NUMBER_OF_USERS, COLUMN_STARTING_PERIOD,
        COLUMN_DURATION, COLUMN_EXPIRING_PERIOD, COLUMN_TOTAL_POINTS,
        COLUMN_STATUS,
        COLUMN_CONSUMPTION_0TH_MONTH, COLUMN_CONSUMPTION_1ST_MONTH, COLUMN_CONSUMPTION_2ND_MONTH
    };
    
    public static final int INDEX_CONTRACT_ID           = 0;
    public static final int INDEX_NUMBER_OF_USERS       = 1;
    public static final int INDEX_STARTING_PERIOD       = 2;
    public static final int INDEX_DURATION              = 3;
    public static final int INDEX_EXPIRING_PERIOD       = 4;
    public static final int INDEX_TOTAL_POINTS          = 5;
    public static final int INDEX_STATUS                = 6;
    public static final int INDEX_CONSUMPTION_0TH_MONTH = 7;
    public static final int INDEX_CONSUMPTION_1ST_MONTH = 8;
    public static final int INDEX_CONSUMPTION_2ND_MONTH = 9;
    
    /**
     * Sentinel appended as the last row of both contract lists. getSelectedContract skips it by
     * position.
     */
    static final ReportBase TOTAL_LABELS = new ReportBase(
        new String[][] {
            {  "ja", "計" },
            {  "en", "Total" }
        });
    
    /**
     * Compares by reference, so only this exact TOTAL_LABELS instance counts as a total row, never
     * an equal copy.
     */
    public static final boolean isTotalRow(Object metaInfo) {
        return (metaInfo == TOTAL_LABELS);
    }
    
    /**
     * The text sub-models call the formatter without a null check, so it must be set before their
     * text is read while data is loaded.
     */
    public void setFormatter(StringResolver formatter) {
        this.formatter = formatter;
    }

    public ChoiceModel<MonthPeriod> getStartingPeriodModel() {
        return startingPeriodModel;
    }
    
    public ChoiceModel<MonthPeriod> getExpiringPeriodModel() {
        return expiringPeriodModel;
    }
    
    public ToggleModel getSelectionModel() {
        return selectionModel;
    }
    
    public TextModel<String> getContractIdField() {
        return contractIdField;
    }
    
    public TextModel<String> getNumberOfUsersField() {
        return numberOfUsersField;
    }
    
    public TextModel<String> getStartingPeriodField() {
        return startingPeriodField;
    }
    
    public TextModel<String> getStartPeriodText() {
        return startPeriodText;
    }
    
    public TextModel<String> getDurationText() {
        return durationText;
    }
    
    public TextModel<String> getExpiringPeriodText() {
        return expiringPeriodText;
    }
    
    public TextModel<String> getConsumptionText() {
        return consumptionText;
    }
    
    /**
     * 契約名を表す {@link String} を編集するためのモデルです。
     */
    public TextModel<String> getContractNameField() {
        return contractNameField;
    }
    
    public TextModel<String> getContractNameText() {
        return contractNameText;
    }
    
    public Command getFirstAction() {
        return firstAction;
    }
    
    public Command getSecondAction() {
        return secondAction;
    }

    public Command getThirdAction() {
        return thirdAction;
    }
    
    /**
     * 契約情報を再読込するための {@link BooleanCommand action} を作成します。
     * 
     * @return {@link BooleanCommand} です。
     */
    public BooleanCommand createRefreshAction() {
        return new RefreshAction(this);
    }
    
    /**
     * 選択された契約情報を書き出すための {@link Command action} を作成します。
     * 
     * @param streamSupplier 出力ストリームの提供者です。
     * @return {@link Command} です。
     */
    public Command createExportAction(Producer<? extends OutputStream, Object> streamSupplier) {
        return new ExportAction(this, streamSupplier);
    }
    
    /**
     * Requires a selected contract; the export command's isEnabled only allows running when one is
     * set.
     */
    @SuppressWarnings("unchecked")
    void writeContracts(Writer writer) throws IOException {
        writer.write(selectedContract.serialize(SerializationFormat.DEFAULT));
    }
    
    /**
     * 契約情報を読み込むための {@link Command action} を作成します。
     * 
     * @param streamSupplier 入力ストリームの提供者です。
     * @return {@link Command} です。
     */
    public Command createImportAction(Producer<InputStream, Object> streamSupplier) {
        return new ImportAction(this, streamSupplier);
    }

    @SuppressWarnings("unchecked")
    void readContracts(Reader reader) {
        contractSet.importText(IoUtil.readAll(reader), SerializationFormat.DEFAULT);
        contractSet = ContractSet.fromState(contractSet.copyState());
    }
    
    void setSelectedContract(Contract contract) {
        // Passing the same reference again fires no change event; passing null clears the
        // selection and does fire.
        if (selectedContract == contract) {
            return;
        }
        this.selectedContract = contract;
        fireChanged();
    }
    
    /**
     * Returns confirmed contracts in set order plus the total sentinel, so three contracts with
     * two confirmed give three rows. A null set gives an empty list with no sentinel.
     */
    static List collectEnabledContracts(ContractSet contractSet) {
        if (contractSet == null) {
            return Collections.EMPTY_LIST;
        }
        List result = new ArrayList();
        for (Contract contract : (List<Contract>) (List) contractSet.getContracts()) {
            if (contract.getStatus().confirmed) {
                result.add(contract);
            }
        }
        result.add(TOTAL_LABELS);
        return result;
    }
    
    /**
     * Same shape as collectEnabledContracts, but filtered on visibility instead of confirmation.
     */
    static List collectVisibleContracts(ContractSet contractSet) {
        if (contractSet == null) {
            return Collections.EMPTY_LIST;
        }
        List result = new ArrayList();
        for (Contract contract : (List<Contract>) (List) contractSet.getContracts()) {
            if (contract.isVisible()) {
                result.add(contract);
            }
        }
        result.add(TOTAL_LABELS);
        return result;
    }
    
    /**
     * Returns the period row steps after the loaded starting period (row 0 is the starting period
     * itself), or null while no set is loaded.
     */
    public MonthPeriod getContractAt(int row) {
        if (contractSet == null) {
            return null;
        }
        return startingPeriod.plus(row);
    }
    
    /**
     * Both table getters look up the shared view cache with their own factory as the key.
     */
    public SelectableTableModel getContractList() {
        return (SelectableTableModel) viewCache.get(contractListFactory);
    }

    public SelectableTableModel getMemberList() {
        return (SelectableTableModel) viewCache.get(memberListFactory);
    }
    
    /**
     * 選択中の契約を表す {@link Contract} を取得します。
     * @return 選択中の契約です。何も選択されていなければ {@code null} です。
     */
    public Contract getSelectedContract() {
        // Reads the selection from the member list, not from the selectedContract field. The upper
        // bound leaves out the last row, the total sentinel: with four rows, indices 0 to 2 give a
        // contract and 3 gives null.
        if (this.contractSet == null) {
            return null;
        }
        int index = getMemberList().getSelectedIndex();
        if (index < 0 || index >= getMemberList().getRowCount() - 1) {
            return null;
        }
        return (Contract) getMemberList().getSelectedValue();
    }
    
    /**
     * Every loaded field is replaced and the selection dropped. The modified flag is cleared
     * before the change event, so listeners see an unmodified model.
     */
    public void loadContracts() {
        LoadContractsRequest loaded = (LoadContractsRequest) executor.execute(new LoadContractsRequest());
        
        editSession = loaded.getEditSession();
        contractSet = editSession.getSnapshot().toContractSet();
        selectedContract = null;
        startPeriod = loaded.getStartPeriod();
        durationValue = loaded.getDuration();
        startingPeriod = loaded.getStartingPeriod();
        expiringPeriod = loaded.getExpiringPeriod();
        
        setModified(false);
        fireChanged();
        LOGGER.log("Loading ended.");
    }
    
    public void saveContracts(boolean deployRequired) {
        // The selection is kept by id because the reply brings new Contract objects, which the old
        // reference would not match.
        UUID selection = selectedContract == null ? null : selectedContract.getId();
        // The current contracts travel to the server as a snapshot inside the edit session.
        editSession.setSnapshot(contractSet.toSnapshot());
        applyLoadResult((SaveContractsRequest) executor.execute(
            new SaveContractsRequest(editSession, deployRequired)), selection);
    }

    /**
     * Reselects the contract whose id equals selectedId. A null id, as refresh passes, or an id no
     * longer present leaves the selection null.
     */
    final void applyLoadResult(ContractsResult result, UUID selectedId) {
        editSession = result.getEditSession();
        contractSet = editSession.getSnapshot().toContractSet();
        startPeriod = result.getStartPeriod();
        durationValue = result.getDuration();
        startingPeriod = result.getStartingPeriod();
        expiringPeriod = result.getExpiringPeriod();
        selectedContract = null;
        for (Iterator i = contractSet.getContracts().iterator(); i.hasNext();) {
            final Contract contract = (Contract) i.next();
            if (contract.getId().equals(selectedId)) {
                selectedContract = contract;
                break;
            }
        }
        setModified(false);
        fireChanged();
    }

    /**
     * The contracts were changed here (confirmed): the model stays modified until they are saved.
     */
    void refresh(boolean modified) {
        setModified(modified);
    }

    /* package */ Contract selectedContract;
    /* package */ ContractSet contractSet;
    /* package */ long startPeriod;
    /* package */ long durationValue;
    /* package */ MonthPeriod startingPeriod;
    /* package */ DateValue expiringPeriod;
    /* package */ StringResolver formatter;
    
    final RequestExecutor executor;
    
    final StringResolver<Command, Command> converter;
    
    private EditSession editSession;
    
    final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    
    private final ViewFactory contractListFactory = new ContractListFactory(this);
    private final ViewFactory memberListFactory = new MemberListFactory(this);
    private final ChoiceModel<MonthPeriod> startingPeriodModel;
    private final ChoiceModel<MonthPeriod> expiringPeriodModel;
    
    private final Command firstAction = new PendingCommitTask(this);
    
    private final Command secondAction = new ActiveCommitTask(this);
    
    private final Command thirdAction = new ActiveCancelTask(this);
    
    private final ToggleModel selectionModel = new ToggleProperty(this, this);
    
    private final TextModel<String> contractIdField = new TitleProperty(this);
    
    private final TextModel<String> numberOfUsersField = new TextProperty(this, this);
    
    private final TextModel<String> startingPeriodField = new RangeLabelProperty(this);
    
    private final TextModel<String> startPeriodText = new StartPeriodText(this);

    private final TextModel<String> durationText = new DurationText(this);
    
    private final TextModel<String> expiringPeriodText = new ExpiringPeriodText(this);

    private final TextModel<String> consumptionText = new ConsumptionText(this);
    
    private final TextModel<String> contractNameField = new ContractNameField(this, this);
    
    private final TextModel<String> contractNameText = new ContractNameText(this);
    
    private final ModelCache viewCache = new ModelCache();

    private static final Logger LOGGER = new Logger(ContractModel.class);
}
