/*
 * Presentation model for a contract form. It holds the loaded contract, its license usage and the
 * package picked in the table, and hands out bindings, labels and commands that read and write
 * those fields directly. Data arrives through the command bus: loadEnded and refreshContract each
 * send a request and pass the reply to applyContractData, which replaces the editor, contract and
 * period, clears the dirty flag and fires a change. Most bindings return an empty string or false
 * while contract is null, so they can be shown before the first load.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.license.Contract;
import com.misalia.app.common.license.ContractPackage;
import com.misalia.app.common.license.LoadMode;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.Label;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.user.access.PermissionEditor;
import com.misalia.app.service.user.request.ContractLoad;
import com.misalia.app.service.user.request.LoadEnded;
import com.misalia.app.service.user.request.Refresh;
import com.misalia.client.command.CommandBus;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.io.StreamUtil;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.lang.Converter;

import java.io.InputStream;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class ContractFormModel extends PropertyOwner {

    public static final String CONTRACT_ID_LABEL = "Contract ID";

    public static final String STARTING_PERIOD_LABEL = "Starting Period";

    public static final String EXPIRING_PERIOD_LABEL = "Expiring Period";

    public static final String STATUS_LABEL = "status";

    public static final String DESCRIPTION_LABEL = "description";

    /**
     * Column header order. The COLUMN_ index constants below must match positions in this array,
     * e.g. COLUMN_STATUS 3 selects the header "status".
     */
    static final String[] COLUMN_NAMES = {
        CONTRACT_ID_LABEL,
        STARTING_PERIOD_LABEL,
        EXPIRING_PERIOD_LABEL,
        STATUS_LABEL,
        DESCRIPTION_LABEL
    };

    public static final int COLUMN_CONTRACT_ID = 0;

    public static final int COLUMN_STARTING_PERIOD = 1;

    public static final int COLUMN_EXPIRING_PERIOD = 2;

    public static final int COLUMN_STATUS = 3;

    public static final int COLUMN_DESCRIPTION = 4;

    /**
     * Shared with ContractTitleLabel; the pattern gives minute precision and no seconds.
     */
    final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    private static final Logger LOG = new Logger(ContractFormModel.class);

    /**
     * Builds the package table binding and is used only through getSaveOption.
     */
    private final BindingFactory saveToggle = new ContractPackageListener(this);

    private final ButtonAction closeCommand = new DeleteContractCommand(this);

    private final BooleanBinding editToggle = new ContractStateToggle(this, this);

    /**
     * Gives the contract id as text.
     */
    private final ObservableValue<String> contractIdBinding = new ContractPeriodBinding(this);

    /**
     * Edits the contract status.
     */
    private final ObservableValue<String> startingPeriodBinding = new ContractStatusBinding(this, this);

    /**
     * Shows the contract's validity start and time zone.
     */
    private final ObservableValue<String> expiringPeriodBinding = new ContractTitleLabel(this);

    /**
     * Shows the result of checking the contract against period.
     */
    private final ObservableValue<String> statusBinding = new PeriodLabel(this);

    /**
     * Edits the contract description.
     */
    private final ObservableValue<String> descriptionBinding = new DescriptionBinding(this, this);

    /**
     * Shows the description after it is passed through displayTranslator.
     */
    private final ObservableValue<String> fusionBinding = new DescriptionLabel(this);

    /**
     * Registered in the constructor; holds the table source that getSaveOption builds on first
     * need.
     */
    private final LazyHolder selectionState = new LazyHolder();

    final CommandBus service;

    final ViewContext<ButtonAction, ButtonAction> translator;

    private PermissionEditor editor;

    /**
     * Replaced as a whole by applyContractData, loadContract and DeleteContractCommand, so
     * bindings read it through this model on each call instead of keeping their own reference.
     */
    Contract contract;

    /**
     * Package selected in the table; while it is non-null, DeleteContractCommand is executable.
     */
    ContractPackage pendingPackage;

    LicenseUsage period;

    /**
     * Must be set through setDisplayTranslator before PeriodLabel or DescriptionLabel are read
     * with a loaded contract, because both call translate on it.
     */
    ViewContext displayTranslator;

    public ContractFormModel(CommandBus service, ViewContext<ButtonAction, ButtonAction> translator) {
        this.service = service;
        this.translator = translator;
        register(selectionState);
    }

    public void setDisplayTranslator(ViewContext translator) {
        this.displayTranslator = translator;
    }

    public BooleanBinding getEditToggle() {
        return editToggle;
    }

    public ObservableValue<String> getContractIdBinding() {
        return contractIdBinding;
    }

    public ObservableValue<String> getStartingPeriodBinding() {
        return startingPeriodBinding;
    }

    public ObservableValue<String> getExpiringPeriodBinding() {
        return expiringPeriodBinding;
    }

    public ObservableValue<String> getStatusBinding() {
        return statusBinding;
    }

    public ObservableValue<String> getDescriptionBinding() {
        return descriptionBinding;
    }

    public ObservableValue<String> getFusionBinding() {
        return fusionBinding;
    }

    public ButtonAction getCloseCommand() {
        return closeCommand;
    }

    public Label createPeriodLabel() {
        return new PeriodColumnLabel(this);
    }

    public ButtonAction createFileLoadCommand(Converter<InputStream, Object> dropOutcome) {
        return new FileLoadCommand(this, dropOutcome);
    }

    public ButtonAction createStartLabel() {
        return new SaveContractCommand(this);
    }

    public DataSource getSaveOption() {
        // Obtained through selectionState, which creates the source from saveToggle.
        return (DataSource) selectionState.obtain(saveToggle);
    }

    public void loadEnded() {
        final LoadEnded result = (LoadEnded) service.execute(new LoadEnded());
        applyContractData(result);
        LOG.log("Loading ended.");
    }

    public void refreshContract(boolean exists) {
        // editor and contract are null until a load has run, so a loadEnded call has to come
        // first.
        editor.setLicenseData(contract.getLicenseData());
        final Refresh result = (Refresh) service.execute(new Refresh(editor, exists));
        applyContractData(result);
    }

    /**
     * Loads the contract from the given reader.
     *
     * @param reader
     */
    void loadContract(Reader reader) {
        // Requires a loaded contract. This method neither marks the form dirty nor fires a change.
        contract.load(StreamUtil.readString(reader), LoadMode.IMPORTED);
        // Rebuilds a fresh contract from the loaded data, as DeleteContractCommand also does.
        contract = Contract.fromData(contract.getData());
    }

    void setPendingPackage(ContractPackage toInstall) {
        // Unchanged ?
        if (pendingPackage == toInstall) {
            return;
        }
        pendingPackage = toInstall;
        fireChanged();
    }

    private void applyContractData(ContractLoad contract_period) {
        this.editor = contract_period.getEditor();
        // The contract is taken from the new editor, so editor has to be assigned first.
        this.contract = editor.getLicense().getContract();
        this.period = contract_period.getPeriod();
        // A fresh load counts as unmodified.
        setDirty(false);
        fireChanged();
    }

}
