/*
 * Session model behind the Browser's edition view. It owns the participant label selection, a
 * primary and a comparative participants form and the edition form gadget, adds each as a child,
 * and shares the host's veto chain as its dispatcher. Selection changes arrive through handle,
 * openSession and openPanel. Each loads the participants of the current edition key, asks the
 * point-of-view selector for a view and wraps that view in an action, or returns a fallback or
 * null. applyEdition records a chosen view and selects the source in the edition form, and reset
 * and resetAll invalidate the session and fire the dispatcher so its listeners refresh.
 */
package com.misalia.app.uimodel.edition;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.util.codec.DefaultingHolder;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.document.model.entity.Element;
import com.misalia.base.model.value.DomainValue;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.common.data.Participant;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.form.FormItem;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.RunnableAction;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.support.AppSession;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.ui.SelectionView;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.command.model.general.ItemsQuery;
import com.misalia.app.command.model.edition.RowHeightKeyListener;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.swing.common.PointOfViewSettings;
import com.misalia.app.uimodel.display.RecordsViewModel;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.DeferredSelectTask;
import com.misalia.app.uimodel.editor.FormDataSource;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.app.uimodel.editor.ItemSelectionModel;
import com.misalia.app.uimodel.editor.SelectionHandler;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.app.uimodel.formgadgets.FormContext;
import com.misalia.app.uimodel.formgadgets.FormFactory;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.app.uimodel.formgadgets.ToolbarHost;
import com.misalia.app.uimodel.toolbar.EditionToolbar;
import com.misalia.client.command.CommandBus;

import java.util.Collections;
import java.util.List;

public class EditionModel extends AppSession implements SelectionHandler, FormDataSource, ToolbarHost, FormContext, FormFactory {
    private static final boolean debug = false;
    private final PointOfViewSelector store;
    private final DeferredSelectTask options;
    final ItemSelectionModel participantLabel;
    final FormModel participantsPanel;
    final FormGadgetModel editionForm;
    final FormModel comparativeParticipants;
    final ApplicationModel host;
    final VetoChain dispatcher;
    /**
     * Holds the point of view last applied by applyEdition; resolveEdition hands it to the
     * selector as the preferred choice.
     */
    private final PointOfViewSettings pointOfViewSettings = new PointOfViewSettings();
    final boolean compact;
    private RecordsViewModel pendingResult;

    public EditionModel(ApplicationModel applicationModel, BundleLoader bundleLoader, PointOfViewSelector selector, Configuration configuration, DeferredSelectTask deferredSelectTask) {
        // The public constructor gives the key suppliers a DefaultingHolder as their extra value
        // and uses a non-compact layout.
        this(applicationModel, bundleLoader, selector, configuration, deferredSelectTask, new DefaultingHolder(), false);
    }

    protected EditionModel(ApplicationModel applicationModel, BundleLoader bundleLoader, PointOfViewSelector selector, Configuration configuration, DeferredSelectTask deferredSelectTask, Supplier supplier, boolean compact) {
        super(applicationModel, applicationModel.getPropertyStore(), applicationModel.applicationState);
        this.host = applicationModel;
        // This chain is shared: reset and resetAll fire it, every action built here is given it,
        // and the Browser also exposes it to its window.
        this.dispatcher = applicationModel.getSwingSettings();
        this.store = selector;
        this.compact = compact;
        this.participantLabel = new ItemSelectionModel(this, applicationModel.applicationState, "browser_participant_label", this);
        addChild(this.participantLabel);
        // The primary form uses this model as its data source, so its items come from loadItems
        // and its sessions from openSession.
        this.participantsPanel = new FormModel(this, new BrowserKeySupplier(this, applicationModel, supplier), this);
        addChild(this.participantsPanel);
        this.options = deferredSelectTask;
        // The gadget factory only stores this model and reads its fields when called, so it can be
        // created before comparativeParticipants is assigned.
        this.editionForm = new FormGadgetModel(applicationModel, applicationModel.applicationState, this.dispatcher, new EditionGadgetFactory(this), configuration, this.options, bundleLoader, applicationModel.getSelectionModel(), false, false);
        addChild(this.editionForm);
        // The comparative form gets its own data source and key supplier, so it loads and stores
        // its selection apart from the primary form.
        this.comparativeParticipants = new FormModel(this, new CompareKeySupplier(this, applicationModel, supplier), new ComparativeEditionHandler(this));
        addChild(this.comparativeParticipants);
    }

    public final void reset() {
        invalidate();
        // invalidate runs first so listeners woken by fire see the model already invalidated.
        this.dispatcher.fire();
    }

    public final BundleLoader getBundleLoader() {
        return this.host.getBundleLoader();
    }

    @Override
    public final RecordRepository getModule() {
        return this.host.getCurrentAppModel();
    }

    @Override
    public ServerUrlWindow getWindow() {
        return getEditionItem();
    }

    @Override
    public boolean isBusy() {
        // Busy only when the module, the selected window and the participant form are all present;
        // for example, with no participant form chosen the result is false.
        return (getModule() == null || getWindow() == null || getParticipantFilter() == null) ? false : true;
    }

    public final boolean isActive() {
        return this.host.hasApplication();
    }

    public final EntityKey getSettings() {
        return this.host.getCurrentAppKey();
    }

    /**
     * The command bus that the form selection and the form lists are loaded through: the host's.
     */
    public final CommandBus getFormContext() {
        return this.host.getCommandBus();
    }

    /**
     * The session's workspace, which the notices load through: the host's command bus.
     */
    @Override
    public final CommandBus getWorkspace() {
        return this.host.getCommandBus();
    }

    public final VetoChain getDispatcher() {
        return this.dispatcher;
    }

    public final FormGadgetModel getEditionForm() {
        return this.editionForm;
    }

    public final DeferredSelectTask getOptions() {
        return this.options;
    }

    public final ItemBinding<DomainValue<Element>> getEditionSource() {
        return this.participantLabel.getListModel();
    }

    public final FormModel getPrimaryView() {
        return this.participantsPanel;
    }

    public final FormModel getSecondaryView() {
        return this.comparativeParticipants;
    }

    public final SelectionView<FormItem> getListSource() {
        return this.participantsPanel.getListSource();
    }

    public Object buildRequest() {
        // With no current source there is nothing to request; otherwise the request pairs the
        // source with the form's selected index.
        if (this.editionForm.getCurrentSource() == null) {
            return null;
        }
        return new Pair(this.editionForm.getCurrentSource(), this.editionForm.getSelectedIndex());
    }

    public final ButtonAction getPointOfViewAction() {
        return new EditionSwitchAction(this, this.dispatcher);
    }

    public int getEditionIndex() {
        return this.editionForm.getFieldCount();
    }

    @Override
    public String getStorageKey() {
        return "edition_key";
    }

    public final void resetAll() {
        // The label and the primary form are cleared first, then the edition form, and only then
        // is the model invalidated and the dispatcher fired, so listeners see the emptied state;
        // the comparative form is not cleared here.
        this.participantLabel.onModelLoaded(false);
        this.participantsPanel.onModelLoaded(false);
        this.editionForm.clear();
        invalidate();
        this.dispatcher.fire();
    }

    public final boolean hasRequest() {
        return getKeyRequest() != null;
    }

    @Override
    public final EditionToolbar getToolbar() {
        // A label entry must be selected, because its value is cast to the window the toolbar is
        // built for; initialize runs before the toolbar is returned.
        EditionToolbar toolbar = new EditionToolbar(getExecutor(), getModule(), (ServerUrlWindow) getEditionRequest().getValue(), this.host.getPreferences());
        toolbar.initialize();
        return toolbar;
    }

    @Override
    public final boolean isReadOnly() {
        // A disposed model reports false before any state is read.
        if (isDisposed()) {
            return false;
        }
        return (getModule() == null || getEditionRequest() == null) ? false : true;
    }

    final FormRef getParticipantFilter() {
        return this.participantsPanel.currentForm();
    }

    final ServerUrlWindow getEditionItem() {
        return this.participantLabel.getSelectedItem();
    }

    private DomainValue<Element> getEditionRequest() {
        return this.participantLabel.getSelectedEntry();
    }

    public final Ref<EditionKey> getKeyRequest() {
        return this.editionForm.getCurrentSource();
    }

    @Override
    public final boolean isOpen() {
        return this.host.hasApplication();
    }

    @Override
    public ButtonAction openPanel(Ref<EditionKey> request, Runnable finishAction) {
        return beginSwitch(getEditionItem(), request, finishAction);
    }

    private ButtonAction beginSwitch(ServerUrlWindow item, Ref<EditionKey> request, Runnable action) {
        // Without a chosen participant form, no action is returned.
        if (getParticipantFilter() == null) {
            return null;
        }
        // A null request resolves with a null key, which loads no participants. When the selector
        // declines, the edition form's active point of view is used instead, so this path returns
        // an action whenever a participant form exists.
        PointOfView resolvedPov = resolveEdition(item, request == null ? null : request.getValue(), false);
        if (resolvedPov == null) {
            resolvedPov = this.editionForm.getActiveState();
        }
        return new EditionPanelAction(this, this.dispatcher, action, request, resolvedPov);
    }

    private PointOfView resolveEdition(ServerUrlWindow item, EditionKey key, boolean noProgress) {
        List<Participant> loadParticipants = loadParticipants(key, item);
        // The selector is given the participants, the remembered point of view and the noProgress
        // flag; when it returns false, no view is chosen and the result is null.
        if (!this.store.select(loadParticipants, this.pointOfViewSettings.getPointOfView(), noProgress)) {
            return null;
        }
        return this.store.getSelection();
    }

    PointOfView resolveCurrent(boolean noProgress) {
        return resolveEdition(getEditionItem(), this.editionForm.getCurrentItem(), noProgress);
    }

    private List<Participant> loadParticipants(EditionKey key, ServerUrlWindow item) {
        if (key == null) {
            // A null key gives an empty list without running the query.
            return Collections.emptyList();
        }
        return getExecutor().execute(new RowHeightKeyListener(this.host.getCurrentAppModel(), key, item)).getParticipants();
    }

    @Override
    public final ButtonAction openSession(FormRef form, Runnable withProgress, Runnable noProgress) {
        // Unlike openPanel there is no fallback: if no view is chosen, no action is returned.
        PointOfView resolvedPov = resolveCurrent(false);
        if (resolvedPov == null) {
            return null;
        }
        return new ParticipantSelectAction(this, this.dispatcher, withProgress, null, noProgress, resolvedPov);
    }

    @Override
    public final ButtonAction handle(DomainValue<Element> selection, Runnable withProgress, Runnable noProgress) {
        // With no open request, the new selection needs no view, so only withProgress is run.
        if (!hasRequest()) {
            return new RunnableAction(withProgress);
        }
        // The view is resolved for the newly selected window rather than the current one, against
        // the edition form's current item; a declined selection runs noProgress instead.
        PointOfView resolvedPov = resolveEdition((ServerUrlWindow) Ref.valueOf(selection), this.editionForm.getCurrentItem(), false);
        if (resolvedPov == null) {
            return new RunnableAction(noProgress);
        }
        return new EditionSelectAction(this, this.dispatcher, withProgress, null, noProgress, resolvedPov);
    }

    @Override
    public List<FormItem> loadItems(RecordRepository recordRepository, WindowInfo serverUrlWindow) {
        // Runs the same query as ComparativeEditionHandler.loadItems, on this model's executor.
        return getExecutor().execute(new ItemsQuery(recordRepository, serverUrlWindow)).getItems();
    }

    void applyEdition(Ref<EditionKey> request, PointOfView selection) {
        // A missing request or label entry clears the edition form. Otherwise the view is
        // remembered first, so the next resolveEdition prefers it, and the source is then selected
        // with it.
        if (request == null || this.participantLabel.getSelectedEntry() == null) {
            this.editionForm.clear();
            return;
        }
        this.pointOfViewSettings.setPointOfView(selection);
        this.editionForm.selectSource(request, selection);
    }

    public boolean accept(ViewEvent event) {
        // The host's permissions decide whether an event is allowed.
        return this.host.hasPermission(event);
    }

    /** The form gadget of the edition. */
    public final FormGadgetModel getFormGadget() {
        return getEditionForm();
    }

    /** Whether the form's validate and save are offered (the header): while a request is open. */
    public final boolean isValidationAllowed() {
        return hasRequest();
    }

    /** Whether an application is open. */
    public final boolean isPaid() {
        return isActive();
    }

    /** Whether the user may have the setting. */
    public boolean isSettingSelected(ViewEvent setting) {
        return accept(setting);
    }
}
