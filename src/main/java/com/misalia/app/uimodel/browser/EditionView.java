/*
 * Model behind the browser's edition panel. It owns a participant field, a primary ledger list,
 * the document form and a comparative ledger list, added as children in that order, and it serves
 * as their host, ledger source, options provider and form context. An edition is found by asking
 * the server for the document entries of the selected form item and participant, then letting the
 * EditionLocator pick a dimension relative to the dimension last applied to the form. Commands
 * built from that dimension later show it through showEdition. reload and resetEdition both
 * invalidate the model and then run the frame tracker.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.document.DocumentEntry;
import com.misalia.app.common.document.EditionLocator;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.RunnableCommand;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.domain.model.core.ApplicationPackage;
import com.misalia.app.model.Participant;
import com.misalia.app.domain.model.form.FormItem;
import com.misalia.app.remote.tasks.application.LedgerEntriesTask;
import com.misalia.app.remote.tasks.document.DocumentEntriesTask;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.swing.common.PointOfViewHolder;
import com.misalia.app.swing.common.ModifiedMarkListener;
import com.misalia.app.swing.common.WindowTitleUpdater;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.ParticipantFieldModel;
import com.misalia.app.uimodel.editor.ParticipantFieldHost;
import com.misalia.app.uimodel.editor.LedgerListModel;
import com.misalia.app.uimodel.editor.LedgerSource;
import com.misalia.app.uimodel.editor.LogModel;
import com.misalia.app.uimodel.formgadgets.FormOptionsProvider;
import com.misalia.app.uimodel.formgadgets.FormContext;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.app.uimodel.translation.ParticipantTranslationTablesUiModel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.codec.Pair;
import com.misalia.framework.ui.command.Command;

import java.util.Collections;
import java.util.List;

public class EditionView extends SettingsModel implements ParticipantFieldHost, LedgerSource, FormOptionsProvider, FormContext {

	private static final boolean debugEnabled = false;
	private final EditionLocator document;
	private final LogModel logModel;
	/**
	 * Package-private so that EditionFormDelegate and the key suppliers can read the current
	 * participant directly.
	 */
	final ParticipantFieldModel participantField;
	final LedgerListModel primaryGadget;
	final DocumentFormModel formGadget;
	final LedgerListModel comparativeGadget;
	private final ApplicationModel host;

	public ApplicationModel getHost() {
		return host;
	}

	/**
	 * Dimension of the last edition applied to the form.
	 */
	private final PointOfViewHolder appliedPov = new PointOfViewHolder();
	/**
	 * Passed into every DocumentEditionTask built by EditionFormDelegate. The shorter constructor
	 * always sets it to false.
	 */
	final boolean readOnly;
	final WindowTitleUpdater notifier;
	/**
	 * Taken from the host's dialogs. It is run after invalidation in reload, in resetEdition and
	 * in the delegate's refresh.
	 */
	final WeakListenerSet frameTracker;

	EditionView(ApplicationModel model, LocaleContext settings, EditionLocator document, TaskService task, LogModel logModel, ModifiedMarkListener listener,
			WindowTitleUpdater title) {
		// Uses a DefaultValueResolver for the ledger keys and a non-read-only view.
		this(model, settings, document, task, logModel, new com.misalia.basis.util.common.DefaultValueResolver(), false, listener, title);
	}

	protected EditionView(ApplicationModel context, LocaleContext settings, EditionLocator document, TaskService task, LogModel logModel,
			com.misalia.basis.util.common.ValueResolver valueResolver, boolean readOnly, ModifiedMarkListener listener, WindowTitleUpdater title) {
		super(context, context.getSettingsScope(), context.preferences);
		host = context;
		frameTracker = context.getDialogs().getFrameTracker();
		this.document = document;
		this.readOnly = readOnly;
		// The view is passed twice, once as the owning model and once as the field's host.
		participantField = new ParticipantFieldModel(this, context.preferences, "browser_participant_label", this);
		addChild(participantField);
		// The primary ledger list gets its key from a PrimarySupplier and its entries from this
		// view acting as LedgerSource.
		primaryGadget = new LedgerListModel(this, new PrimarySupplier(this, context, valueResolver), this);
		addChild(primaryGadget);
		this.logModel = logModel;
		// logModel must be assigned before this line because the form receives it here.
		formGadget = new DocumentFormModel(context, context.preferences, frameTracker, new EditionFormDelegate(this), task, logModel, settings, context.getUiState(),
				false, false, context.isReminderAllowed());
		notifier = title;
		// The modified listener is attached after construction and before the form is added as a
		// child.
		formGadget.setModifiedListener(listener);
		addChild(formGadget);
		// The comparative list builds its key the same way as the primary list, but its entries
		// and storage key come from ComparativeEditionSource.
		comparativeGadget = new LedgerListModel(this, new PrimarySupplier(this, context, valueResolver), new ComparativeEditionSource(this));
		addChild(comparativeGadget);

	}

	public final void reload() {
		invalidate();
		frameTracker.runOnEdt();
	}

	public final LocaleContext getEditionKey() {
		return host.getStateStore();
	}

	@Override
	public final ApplicationPackage getDocument() {
		return host.getCurrentAppModel();
	}

	@Override
	public Participant getSettings() {
		return getPrimaryEditionValue();
	}

	@Override
	public boolean isLoaded() {
		// The view counts as loaded only when a document, a participant and a primary ledger are
		// all present.
		return getDocument() != null && getSettings() != null && getPrimaryLedgerKey() != null;
	}

	public final boolean isEditable() {
		return host.hasCurrentApplication();
	}

	public final Label getPovKey() {
		return host.getApplicationKey();
	}

	public final WeakListenerSet getFrameTracker() {
		return frameTracker;
	}

	public final DocumentFormModel getFormGadget() {
		return formGadget;
	}

	public final LogModel getPeriodModel() {
		return logModel;
	}

	/*
	 * The members that the browser tabs (BrowserTabs and its tabs) call on this model.
	 */
	private final com.misalia.app.engine.template.replace.TemplateReplacerFactory replacerFactory =
			new com.misalia.app.engine.template.replace.TemplateReplacerFactory();

	/** The slots of the window's panels that follow this model: the listeners of its frames. */
	public final com.misalia.app.swing.slot.SlotRegistry getSlotRegistry() {
		return frameTracker;
	}

	/** The model of the form's editor. */
	public final DocumentFormModel getEditorModel() {
		return formGadget;
	}

	/** The log that is shown under the form. */
	public final LogModel getDetailModel() {
		return logModel;
	}

	/** The application model that the view belongs to. */
	public final ApplicationModel getWorkspace() {
		return host;
	}

	/** Whether an application package is open (see {@link #getDocument()}). */
	public final boolean hasDocument() {
		return getDocument() != null;
	}

	public final com.misalia.app.engine.template.replace.TemplateReplacerFactory getReplacerFactory() {
		return replacerFactory;
	}

	public final RowSource<Labeled<Participant>> getPrimaryEditionBinding() {
		return participantField.getBinding();
	}

	public final LedgerListModel getPrimaryGadget() {
		return primaryGadget;
	}

	public final LedgerListModel getComparativeGadget() {
		return comparativeGadget;
	}

	public final RowSource<LedgerEntry> getPrimaryLedger() {
		// Raw cast: the gadget's view is treated as a row source of ledger entries.
		return (RowSource) primaryGadget.getView();
	}

	public final RowSource<LedgerEntry> getComparativeLedger() {
		return (RowSource) comparativeGadget.getView();
	}

	@Override
	public Command submit(Labeled<FormItem> selPair, Runnable afterEdition) {
		return startEditionWith(getPrimaryEditionValue(), selPair, afterEdition);
	}

	private Command startEditionWith(Participant participant, Labeled<FormItem> item, Runnable afterEdition) {
		// Without a primary ledger no command is built, and callers receive null.
		if (getPrimaryLedgerKey() == null)
			return null;
		// A null item passes a null FormItem, which gives an empty entry list without a server
		// call.
		DimensionSelection dim = findEdition(participant, item == null ? null : item.getValue(), false);
		// When the locator finds nothing, the form's current dimension is used, so a command is
		// still built.
		if (dim == null)
			dim = formGadget.getCurrentDimension();
		return new SubmitEditionCommand(this, frameTracker, afterEdition, item, dim);
	}

	private DimensionSelection findEdition(Participant participant, FormItem selItem, boolean ignoreBusy) {
		List<DocumentEntry> entries = findDocumentEntries(selItem, participant);
		// Entries are located relative to the dimension last applied by applyEdition. A false
		// result from the locator gives null.
		if (!document.locate(entries, appliedPov.getPov(), ignoreBusy))
			return null;
		return document.getResult();
	}

	private DimensionSelection findPrimary(boolean ignoreBusy) {
		return findEdition(getPrimaryEditionValue(), formGadget.getCurrentItem(), ignoreBusy);
	}

	private List<DocumentEntry> findDocumentEntries(FormItem selItem, Participant participant) {
		// No server request is made when no form item is selected.
		if (selItem == null)
			return Collections.emptyList();
		DocumentEntriesTask edTask = new DocumentEntriesTask(getDocument(), selItem, participant);
		return getServer().execute(edTask).getEntries();
	}

	public final Labeled<FormItem> getCurrentSelection() {
		return (Labeled) formGadget.getCurrentNode();
	}

	/**
	 * @return the selected node of the form paired with its index, or null when
	 *         nothing is selected.
	 */
	public Object getSelectionPair() {
		// Returns a raw Pair of the current node and its index.
		if (formGadget.getCurrentNode() == null)
			return null;
		return new Pair(formGadget.getCurrentNode(), formGadget.getCurrentIndex());
	}

	public final Command createEditionAction() {
		return new EditionActionCommand(this, frameTracker);
	}

	public int getCount() {
		return formGadget.getCount();
	}

	@Override
	public final Command switchEdition(Labeled<Participant> newParticipant, Runnable afterEdition, Runnable afterLoad) {
		// With no form item selected, the returned command only runs afterEdition. If an item is
		// selected but no dimension is found, it only runs afterLoad.
		if (!hasComparative())
			return new RunnableCommand(afterEdition);
		Participant participant = Labeled.valueOf(newParticipant);
		DimensionSelection dim = findEdition(participant, formGadget.getCurrentItem(), false);
		if (dim == null)
			return new RunnableCommand(afterLoad);
		return new SwitchEditionCommand(this, frameTracker, afterEdition, null, afterLoad, dim);
	}

	@Override
	public List<LedgerEntry> findEntries(ApplicationPackage pkg, Participant participant) {
		LedgerEntriesTask query = new LedgerEntriesTask(pkg, participant);
		return getServer().execute(query).getEntries();
	}

	@Override
	public final Command startLoad(LedgerKey ledgerKey, Runnable afterEdition, Runnable afterLoad) {
		// The ledgerKey argument is not used: the dimension comes from the primary participant and
		// the form's current item. When none is found the result is null.
		DimensionSelection dim = findPrimary(false);
		if (dim == null)
			return null;
		return new LoadLedgerCommand(this, frameTracker, afterEdition, null, afterLoad, dim);
	}

	@Override
	public String getStorageKey() {
		return "edition_key";
	}

	/**
	 * Applies the selected item and dimension to the form, or clears the form
	 * when no item or participant is selected. Does nothing while the host is
	 * busy.
	 */
	private void applyEdition(Labeled<FormItem> scrollTo, DimensionSelection dimension) {
		// While the host is busy the call is dropped completely, so the recorded dimension is not
		// updated either.
		if (host.isBusy()) {
			return;
		}
		// Either a missing item or a missing participant clears the form. Otherwise the dimension
		// is recorded before the form is updated, so later lookups locate relative to it.
		if (scrollTo == null || participantField.getSelection() == null) {
			formGadget.resetAll();
		} else {
			appliedPov.setPov(dimension);
			formGadget.applyView(scrollTo, dimension);
		}
	}

	@Override
	public final boolean isEditing() {
		return host.hasCurrentApplication();
	}

	/**
	 * Clears the current selections and refreshes the view.
	 */
	public final void resetEdition() {
		// The participant field is cleared first, then the primary list is told its key changed,
		// and the form is emptied. Only after that is the model invalidated and redrawn.
		participantField.reset(false);
		primaryGadget.onKeyChanged(false);
		formGadget.clearView();
		invalidate();
		frameTracker.runOnEdt();
	}

	/**
	 * Whether an item of the form is selected.
	 */
	public final boolean hasComparative() {
		// True exactly when the form has a selected node, whatever the comparative ledger holds.
		return getCurrentSelection() != null;
	}

	final LedgerKey getPrimaryLedgerKey() {
		return primaryGadget.getLedger();
	}

	private Participant getPrimaryEditionValue() {
		return participantField.getValue();
	}

	private Labeled<Participant> getPrimaryEditionSelection() {
		return participantField.getSelection();
	}

	@Override
	public final ParticipantTranslationTablesUiModel getOptions() {
		// Expects a participant to be selected, because the participant's value is read from the
		// current selection.
		ParticipantTranslationTablesUiModel table_model = new ParticipantTranslationTablesUiModel(getServer(), getDocument(),
				getPrimaryEditionSelection().getValue(), host.getTaskQueue());
		// The table list is loaded before the model is returned.
		table_model.reloadTableList();
		return table_model;
	}

	public boolean isVisibleFor(ViewSelection view) {
		return host.hasFeature(view);
	}

	@Override
	public final boolean isActive() {
		// A disposed view is never active. Otherwise it needs both a document and a participant
		// selection.
		if (isDisposed())
			return false;
		return getDocument() != null && getPrimaryEditionSelection() != null;
	}

	/** The session that the view's requests run on. */
	public final com.misalia.client.session.TaskFactory getServer() {
		return getTaskFactory();
	}

	/** The session that the view's commands run on. */
	public final com.misalia.client.session.TaskFactory getCommandExecutor() {
		return getServer();
	}

	/** Shows the item in the edition (see {@link #applyEdition}). */
	final void showEdition(Labeled<FormItem> item, DimensionSelection dimension) {
		applyEdition(item, dimension);
	}

	/** The application open in the host. */
	@Override
	public com.misalia.app.model.design.access.RecordRepository getModule() {
		return host.getCurrentAppModel();
	}

	/** The participant whose editions are shown; null while none is chosen. */
	@Override
	public com.misalia.app.domain.model.entity.ServerUrlWindow getWindow() {
		return participantField.getSelectedItem();
	}

	/** The command that shows the form of the primary participant (see {@link #submit}). */
	@Override
	public com.misalia.app.common.ui.ButtonAction openPanel(com.misalia.basis.core.data.Ref<com.misalia.app.domain.model.key.EditionKey> form,
			Runnable activator) {
		// The form reference is cast raw to a labeled form item. When submit builds no command,
		// for example with no primary ledger, no button action is returned.
		final Command command = submit((Labeled) form, activator);
		if (command == null) {
			return null;
		}
		// The action only runs the command that was built when openPanel was called. It does not
		// rebuild the command at execution time.
		return new com.misalia.app.common.ui.ButtonAction() {
			@Override
			public void execute() {
				command.execute();
			}
		};
	}
}
