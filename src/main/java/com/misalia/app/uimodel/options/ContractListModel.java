/*
 * Options-page model for a contract list: it keeps the loaded settings, the list being edited, the
 * selected contract and the selected license usage. The field, check and action objects of this
 * package read and change that package-private state through their owner reference. Loads and
 * saves run as settings commands through the RequestExecutor, and both results pass through
 * applyLoadedState. reloadContracts must run before applyContracts, which reads currentContracts
 * and contractList, both null until the first load.
 */
package com.misalia.app.uimodel.options;

import java.io.InputStream;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import com.misalia.app.common.contract.Contract;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.app.common.contract.ContractList;
import com.misalia.app.common.license.LoadMode;
import com.misalia.app.common.uimodel.AbstractCheckOption;
import com.misalia.app.common.uimodel.ModelBase;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.uimodel.ModelSlot;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.app.common.uimodel.TableSource;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.domain.settings.model.ContractSettings;
import com.misalia.app.service.settings.command.ContractSettingsCommand;
import com.misalia.app.service.settings.command.LoadContractSettingsCommand;
import com.misalia.app.service.settings.command.SaveContractSettingsCommand;
import com.misalia.basis.context.locale.LocaleService;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.io.DigestUtil;
import com.misalia.basis.util.lang.Producer;
import com.misalia.basis.util.logging.Logger;
import com.misalia.framework.ui.command.Command;
import com.misalia.client.remote.RequestExecutor;

public final class ContractListModel extends ModelBase {

	public static final String CONTRACT_ID_COLUMN = "Contract ID";

	public static final String STARTING_PERIOD_COLUMN = "Starting Period";

	public static final String EXPIRING_PERIOD_COLUMN = "Expiring Period";

	public static final String STATUS_COLUMN = "status";

	public static final String DESCRIPTION_COLUMN = "description";

	/**
	 * Ordered so that each COLUMN_ index below is its header's position, for example COLUMN_STATUS
	 * 3 picks status.
	 */
	static final String[] COLUMN_NAMES = new String[] { CONTRACT_ID_COLUMN, STARTING_PERIOD_COLUMN, EXPIRING_PERIOD_COLUMN, STATUS_COLUMN, DESCRIPTION_COLUMN };

	public static final int COLUMN_CONTRACT_ID = 0;

	public static final int COLUMN_STARTING_PERIOD = 1;

	public static final int COLUMN_EXPIRING_PERIOD = 2;

	public static final int COLUMN_STATUS = 3;

	public static final int COLUMN_DESCRIPTION = 4;

	final RequestExecutor contractSource;

	final LocaleService localeService;

	final Translator<Command, Command> contractTranslator;

	/**
	 * Settings from the last load or save. applyContracts writes the edited list data back into
	 * this object before sending it.
	 */
	private ContractSettings currentContracts;

	/**
	 * Set through setTranslator. The status fields call it whenever a list is loaded, so it must
	 * be set before they are read.
	 */
	Translator textTranslator;

	/**
	 * The pattern gives year/month/day, then 24-hour hour:minute; StartingPeriodField uses it.
	 */
	final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

	private final ModelFactory refreshAction = new ContractItemFactory(this);

	private final Command deleteAction = new ContractDeleteAction(this);

	private final AbstractCheckOption checkOption = new ContractCheckOption(this, this);

	private final ValueModel<String> contractIdField = new ContractIdField(this);

	private final ValueModel<String> startingPeriodField = new StartingPeriodField(this);

	private final ValueModel<String> noteField = new ContractNoteField(this, this);

	private final ValueModel<String> statusTextField = new ContractStatusTextField(this);

	private final ValueModel<String> descriptionField = new ContractDescriptionField(this, this);

	private final ValueModel<String> statusField = new ContractStatusField(this);

	/**
	 * Registered as a child in the constructor. getSelectionModel fills it through refreshAction.
	 */
	private final ModelSlot selectionModel = new ModelSlot();

	private static final Logger LOG = new Logger(ContractListModel.class);

	/**
	 * Null until the first load. While it is null the fields show empty text and the import action
	 * is disabled.
	 */
	ContractList contractList;

	/**
	 * Cleared on every load, save and delete.
	 */
	Contract selectedContract;

	/**
	 * License usage from the context of the last load or save command; ContractStatusTextField
	 * asks the list for this entry's status.
	 */
	LicenseUsage selectedEntry;

	/**
	 * Constructor of ContractListModel.
	 * 
	 * @param contractSource
	 *          Source of contract Options.
	 * @param contractTranslator
	 *          value translator.
	 * @param localeService
	 *          Context for Locale.
	 */
	public ContractListModel(RequestExecutor contractSource, Translator<Command, Command> contractTranslator, LocaleService localeService) {
		this.contractSource = contractSource;
		this.contractTranslator = contractTranslator;
		this.localeService = localeService;
		registerChild(selectionModel);
	}

	/**
	 * @param textTranslator
	 *          Translator for StatusField.
	 */
	public void setTranslator(Translator textTranslator) {
		this.textTranslator = textTranslator;
	}

	/**
	 * @return Default Row check box model.
	 */
	public AbstractCheckOption getCheckOption() {
		return checkOption;
	}

	/**
	 * @return String for ContactID.
	 */
	public ValueModel<String> getContractIdField() {
		return contractIdField;
	}

	/** @return String of starting period item. */
	public ValueModel<String> getStartingPeriodField() {
		return startingPeriodField;
	}

	/** @return String for note. */
	public ValueModel<String> getNoteField() {
		return noteField;
	}

	/** @return String for status text. */
	public ValueModel<String> getStatusTextField() {
		return statusTextField;
	}

	/** @return String for description column printed in table. */
	public ValueModel<String> getDescriptionField() {
		return descriptionField;
	}

	/** @return String for status column. */
	public ValueModel<String> getStatusField() {
		return statusField;
	}

	/**
	 * @return Action of delete.
	 */
	public Command getDeleteAction() {
		return deleteAction;
	}

	/**
	 * @return new table source for the contracts.
	 */
	public TableSource createTableModel() {
		return new ContractTableSource(this);
	}

	/**
	 * @param dataProducer
	 *          producer for provide.
	 * @return import of contract as command.
	 */
	public Command createImportAction(Producer<InputStream, Object> dataProducer) {
		return new ContractImportAction(this, dataProducer);
	}

	/**
	 * @return Action of refresh.
	 */
	public Command getRefreshAction() {
		// Builds a new refresh action on each call, unlike the single shared delete action.
		return new ContractRefreshAction(this);
	}

	/**
	 * @return Selection model of table.
	 */
	public SelectionModel getSelectionModel() {
		// The slot holds the model made by the factory; the cast expects it to be a
		// SelectionModel.
		return (SelectionModel) selectionModel.obtain(refreshAction);
	}

	/**
	 * Load contract.
	 */
	public void reloadContracts() {
		// Runs a load command through the executor and takes the returned command's settings as
		// the new state.
		LoadContractSettingsCommand loaded = (LoadContractSettingsCommand) contractSource.execute(new LoadContractSettingsCommand());
		applyLoadedState(loaded);
		LOG.info("Loading ended.");
	}

	/**
	 * @param saving
	 *          flag to save.
	 */
	public void applyContracts(boolean saving) {
		// Copies the edited list data into the held settings before the save command is sent. The
		// state the command returns then replaces the local list.
		currentContracts.setContractData(contractList.getData());
		SaveContractSettingsCommand saved = (SaveContractSettingsCommand) contractSource.execute(new SaveContractSettingsCommand(currentContracts, saving));
		applyLoadedState(saved);
	}

	/**
	 * @param reader
	 *          reader for contract to import.
	 */
	void loadContracts(Reader reader) {
		// Imported entries are merged into the current list with LoadMode.IMPORTED, then the list
		// is replaced by a copy, which gives the selection cache a new key. Neither the modified
		// flag nor a change event is set here.
		contractList.importContracts(DigestUtil.parse(reader), LoadMode.IMPORTED);
		contractList = ContractList.of(contractList.copyData());
	}

	/**
	 * @param contract
	 *          selected contract.
	 */
	void setSelectedContract(Contract contract) {
		// The identity check keeps a repeated selection of the same object from firing another
		// change. Passing null clears the selection.
		if (this.selectedContract == contract) {
			return;
		}
		this.selectedContract = contract;
		fireChanged();
	}

	/**
	 * @param loaded
	 *          contract state.
	 */
	private void applyLoadedState(ContractSettingsCommand loaded) {
		// Shared by load and save: settings and list come from the command, the selection is
		// cleared, and the model counts as unmodified afterwards.
		currentContracts = loaded.getSettings();
		contractList = currentContracts.getContractData().toContractList();
		selectedContract = null;
		selectedEntry = loaded.getContext();
		setModified(false);
		fireChanged();
	}

}
