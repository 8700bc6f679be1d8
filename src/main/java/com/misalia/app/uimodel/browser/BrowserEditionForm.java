/*
 * Browser form that ties a page picker, two point-of-view lists and a form gadget together. The
 * participant panel picks the page, the participants and comparative edition panels pick points of
 * view, and the FormGadgetModel shows the page under a style. Page, select and point-of-view
 * commands find that style through a ComparativeQuery and the ParticipantStore, and either fall
 * back, give up or build a command object that later calls showPage. All notifications go through
 * the WeakListeners set taken from the document's Swing context.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.content.ListItem;
import com.misalia.app.common.content.ParticipantStore;
import com.misalia.app.common.pov.ActionItem;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.style.core.FormStyle;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.Observable;
import com.misalia.app.common.ui.RunnableAction;
import com.misalia.app.common.model.ValueSupplier;
import com.misalia.app.domain.model.core.AppId;
import com.misalia.app.domain.model.core.FormPageRef;
import com.misalia.app.domain.model.pages.FormPage;
import com.misalia.app.service.request.form.ComparativeQuery;
import com.misalia.app.service.request.general.EditionListQuery;
import com.misalia.app.swing.common.FrameTitleBinder;
import com.misalia.app.swing.common.ItemMarkListener;
import com.misalia.app.swing.common.PovSettings;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.uimodel.edition.DocumentModel;
import com.misalia.app.uimodel.edition.EditionHost;
import com.misalia.app.uimodel.edition.EditionOptions;
import com.misalia.app.uimodel.edition.EditionPanel;
import com.misalia.app.uimodel.edition.ParticipantPanel;
import com.misalia.app.uimodel.edition.TriggerPanel;
import com.misalia.app.uimodel.formgadgets.CommandSource;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.app.uimodel.formgadgets.ValueSource;
import com.misalia.app.uimodel.query.ViewQuery;
import com.misalia.app.uimodel.report.EditionReport;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.core.kernel.data.SelectionItem;
import com.misalia.basis.account.AccountStore;
import com.misalia.core.util.model.DefaultOperationResult;
import com.misalia.core.util.model.LabeledField;
import com.misalia.basis.util.lang.OperationResult;
import com.misalia.framework.ui.action.Action2;

import java.util.Collections;
import java.util.List;

public class BrowserEditionForm extends FormGadgetBase
        implements TriggerPanel, EditionHost, CommandSource, ValueSource
{
    private static final boolean DEBUG = false;

    /**
     * Shared with the form gadget and with the account factory; returned by getCurrentEdition.
     */
    private final EditionOptions settings;
    private final DocumentModel document;
    private final ParticipantStore participantStore;
    /**
     * Its selected point of view is the participant point of view that isReady, page commands and
     * the gadget's header all read.
     */
    final EditionPanel participantsPanel;
    /**
     * Picks the page; its selected reference feeds both edition suppliers, the style lookup and
     * isValid.
     */
    final ParticipantPanel participantPanel;
    /**
     * Fed by the same loading logic as participantsPanel, but hosted by ComparativeEditionSource
     * so it carries its own edition key; its selection becomes the gadget's footer.
     */
    final EditionPanel comparativePanel;
    final FormGadgetModel formGadget;
    /**
     * Taken from the document's Swing context at construction; finish, refresh and every command
     * built here notify this set.
     */
    final WeakListeners listeners;
    final FrameTitleBinder titleBinder;

    public DocumentModel getDocument()
    {
        return document;
    }

    /**
     * Remembers the last style applied by applyStyle; findStyle passes its point of view to the
     * ParticipantStore.
     */
    private final PovSettings povSettings = new PovSettings();
    /**
     * Passed into each ComparativeFormQuery that the gadget callbacks build; the package-private
     * constructor sets it to false.
     */
    final boolean editable;

    /**
     * Uses a fresh DefaultOperationResult and a non-editable form.
     */
    BrowserEditionForm(DocumentModel document, AppContext context,
                       ParticipantStore participantStore,
                       AccountStore accountStore, EditionOptions settings,
                       ItemMarkListener listener, FrameTitleBinder aTitleBinder)
    {
        this(document, context, participantStore, accountStore, settings,
                new DefaultOperationResult(), false, listener, aTitleBinder);
    }

    protected BrowserEditionForm(DocumentModel document,
                                 AppContext context,
                                 ParticipantStore participantStore,
                                 AccountStore accountStore,
                                 EditionOptions settings,
                                 OperationResult result, boolean editable,
                                 ItemMarkListener listener,
                                 FrameTitleBinder aTitleBinder)
    {
        super(document, document.getContainer(), document.uiContext);

        this.document = document;
        this.listeners = document.getSwingContext().getListeners();
        this.participantStore = participantStore;
        this.editable = editable;
        // This form is passed twice, as the panel's owner and as its host.
        participantPanel = new ParticipantPanel(this, document.uiContext,
                "browser_participant_label", this);
        addChild(participantPanel);
        // Both suppliers get the same operation result, so its current value is seen by both
        // edition panels.
        ValueSupplier<Object> supplier1 =
                new ParticipantSupplier(this, document, result);
        participantsPanel =
                new EditionPanel(this, supplier1, this);
        addChild(participantsPanel);
        this.settings = settings;
        // The gadget calls back into this form through FormGadgetCallbacks, which reads
        // participantPanel, comparativePanel, listeners and titleBinder.
        FormGadgetHost formGadgetHost = new FormGadgetCallbacks(this);
        formGadget = new FormGadgetModel(document, document.uiContext,
                listeners, formGadgetHost, accountStore, this.settings, context,
                document.getFormMode(), false, false, document.getGadgetOptions());
        this.titleBinder = aTitleBinder;
        formGadget.setMarkListener(listener);
        addChild(formGadget);
        ValueSupplier<Object> supplier =
                new ComparativeSupplier(this, document, result);
        // A separate host gives the comparative panel its own edition key while it uses this
        // form's edition query and point-of-view commands.
        ComparativeEditionSource hostEdition = new ComparativeEditionSource(this);
        comparativePanel = new EditionPanel(this, supplier, hostEdition);
        addChild(comparativePanel);
    }

    /**
     * Called on any document state change and at the end of reset.
     */
    public final void finish()
    {
        invalidate();
        listeners.notifyListeners();
    }

    public final Observable<ActionItem> getParticipantEditions()
    {
        return participantsPanel.getEditionSelection();
    }

    @Override
    public String getEditionKey()
    {
        return "edition_key";
    }

    public final AppContext getParticipantsResult()
    {
        return document.getAppContext();
    }

    @Override
    public final AppId getSession()
    {
        return document.getAppId();
    }

    @Override
    public FormPageRef getPageRef()
    {
        return getCurrentFormPage();
    }

    /**
     * Needs a session, a selected page reference and a participant point of view; for example, a
     * page chosen before any point of view leaves the form not ready.
     */
    @Override
    public boolean isReady()
    {
        return getSession() != null && getPageRef() != null && getParticipantPov() != null;
    }

    public boolean acceptsQuery(ViewQuery query)
    {
        return document.accepts(query);
    }

    public final boolean isPaid()
    {
        return document.isLicensed();
    }

    public final AppFilter getSettings()
    {
        return document.getFilter();
    }

    public final WeakListeners getSwingEdition()
    {
        return listeners;
    }

    public final FormGadgetModel getFormGadget()
    {
        return formGadget;
    }

    public final EditionOptions getCurrentEdition()
    {
        return settings;
    }

    public final Observable<SelectionItem<FormPageRef>> getParticipantSelection()
    {
        return participantPanel.getPageSelection();
    }

    public final EditionPanel getParticipantForm()
    {
        return participantsPanel;
    }

    public final EditionPanel getComparativeForm()
    {
        return comparativePanel;
    }

    public final Observable<ActionItem> getComparativeEditions()
    {
        return comparativePanel.getEditionSelection();
    }

    /**
     * The edition types that the compare panel offers: the participants' editions, starting at
     * the one chosen; choosing one selects it for the participants.
     */
    public final com.misalia.app.common.binding.SelectorModel<ActionItem> getCurrentTarget()
    {
        // A new selection is built on each call from the participants panel's current list and
        // choice; picking an entry sets the participants' edition selection to that item's id.
        return new EditionTypes(this, participantsPanel.getEditions(),
                participantsPanel.getSelectedEdition(),
                (index, edition) -> getParticipantEditions().set(edition.getId()));
    }

    /** A selection over editions, as a selector panel takes it. */
    private static final class EditionTypes extends com.misalia.app.common.ui.ListSelection<ActionItem>
            implements com.misalia.app.common.binding.SelectorModel<ActionItem>
    {
        EditionTypes(BrowserEditionForm owner, List<ActionItem> editions, ActionItem selected,
                com.misalia.app.common.model.SelectionListener<ActionItem> listener)
        {
            super(owner, editions, selected, listener);
        }
    }

    @Override
    public final EditionReport createPreview()
    {
        // Needs a selected page, since the selection's value is read directly; isValid checks the
        // same condition. The report is prepared before it is handed out.
        EditionReport report = new EditionReport(getService(), getSession(),
                getSelectedPage().getValue(), document.getConfig());
        report.prepare();
        return report;
    }

    @Override
    public Action2 createCommand(SelectionItem<FormPage> value, Runnable onSuccess)
    {
        // Uses the participant panel's current page reference, so the command follows whatever
        // page is selected when it is created.
        return createPageCommand(getCurrentFormPage(), value, onSuccess);
    }

    private Action2 createPageCommand(FormPageRef panel, SelectionItem<FormPage> value,
                                      Runnable onSuccess)
    {
        // Without a participant point of view there is no command, and callers such as openPanel
        // then return null.
        if (getParticipantPov() == null)
        {
            return null;
        }
        // A null value passes a null page, which findStyle turns into an empty edition list. If
        // the store picks no style, the gadget's current style is used, so once a point of view
        // exists a command is always produced.
        FormStyle style1 = findStyle(panel, value != null ? value.getValue() : null, false);
        if (style1 == null)
        {
            style1 = formGadget.getStyle();
        }
        return new PageCommand(this, listeners, onSuccess, value, style1);
    }

    /**
     * Asks the service for the comparative list items of the page under ref, then lets the
     * ParticipantStore choose among them using the point of view of the last applied style,
     * passing total through. Returns the store's selected style on success and null otherwise.
     */
    private FormStyle findStyle(FormPageRef ref,
                                       FormPage page, boolean total)
    {
        List<ListItem> editions = getEditionList(page, ref);
        if (participantStore.select(editions, povSettings.getPov(), total))
        {
            return participantStore.getSelectedStyle();
        }
        return null;
    }

    private FormStyle findDefaultStyle(boolean total)
    {
        // The style for the current page reference and the page the gadget currently shows.
        return findStyle(getCurrentFormPage(), formGadget.getCurrentPage(), total);
    }

    private List<ListItem> getEditionList(FormPage page, FormPageRef ref)
    {
        // A null page skips the service request and yields an immutable empty list.
        if (page == null)
        {
            return Collections.emptyList();
        }
        return getService().execute(
                new ComparativeQuery(document.getAppId(), page, ref)).getListItems();
    }

    public final SelectionItem<FormPage> getCurrentDocument()
    {
        return formGadget.getPageItem();
    }

    public Object getCurrentPair()
    {
        // Null while the gadget shows no page; otherwise the page item is paired with the gadget's
        // page label.
        if (formGadget.getPageItem() == null)
        {
            return null;
        }
        return new LabeledField(formGadget.getPageItem(), formGadget.getPageLabel());
    }

    public final Action2 createNavigation()
    {
        return new NavigationAction(this, listeners);
    }

    public int getFieldCount()
    {
        return formGadget.getFieldCount();
    }

    @Override
    public final Action2 createSelectCommand(SelectionItem<FormPageRef> page,
                                             Runnable before, Runnable onCancel)
    {
        // There are three outcomes. With no page shown, a plain action runs before. When no style
        // fits the newly picked reference, an action runs onCancel. Otherwise a SelectCommand
        // carries the style.
        if (!hasDocument())
        {
            return new RunnableAction(before);
        }
        // The style is looked up for the picked reference, but with the page the gadget currently
        // shows.
        FormStyle style = findStyle(SelectionItem.valueOf(page),
                formGadget.getCurrentPage(), false);
        if (style == null)
        {
            return new RunnableAction(onCancel);
        }
        return new SelectCommand(this, listeners, before, null, onCancel, style);
    }

    @Override
    public List<ActionItem> getEditions(AppId session, FormPageRef ref)
    {
        EditionListQuery query =
                getService().execute(new EditionListQuery(session, ref));
        return query.getEditions();
    }

    @Override
    public final Action2 createPovCommand(PointOfView pov, Runnable before,
                                          Runnable onCancel)
    {
        // When no style is found this returns null, so the caller gets no command at all, whereas
        // createSelectCommand then returns an action that runs onCancel.
        FormStyle style = findDefaultStyle(false);
        if (style == null)
        {
            return null;
        }
        return new PovCommand(this, listeners, before, null, onCancel, style);
    }

    private void applyStyle(SelectionItem<FormPage> page, FormStyle style)
    {
        // Nothing is applied while the document is closing.
        if (document.isClosing())
        {
            return;
        }
        // Without a page, or without a chosen participant page, the gadget is cleared instead of
        // shown.
        if (page == null || participantPanel.getSelectedItem() == null)
        {
            formGadget.clear();
        }
        else
        {
            // The style is stored before the page is shown, so the next findStyle uses its point
            // of view.
            povSettings.setPov(style);
            formGadget.showPage(page, style);
        }
    }

    final PointOfView getParticipantPov()
    {
        return participantsPanel.getSelectedPov();
    }

    private FormPageRef getCurrentFormPage()
    {
        return participantPanel.getSelectedPageRef();
    }

    @Override
    public final boolean isEnabled()
    {
        return document.isLicensed();
    }

    public final void reset()
    {
        // Both panels are reset with false and the gadget is cleared; finish then invalidates the
        // form and notifies its listeners.
        participantPanel.reset(false);
        participantsPanel.reset(false);
        formGadget.clear();
        finish();
    }

    private SelectionItem<FormPageRef> getSelectedPage()
    {
        return participantPanel.getSelectedItem();
    }

    public final boolean hasDocument()
    {
        return getCurrentDocument() != null;
    }

    @Override
    public final boolean isValid()
    {
        // A disposed form is never valid. Otherwise it needs a session and a chosen page, but
        // unlike isReady it does not need a point of view.
        if (isDisposed())
        {
            return false;
        }
        return getSession() != null && getSelectedPage() != null;
    }

    /* The members that the browser's panels, menus and commands read. */

    /** The bus that the form's requests run on: its document's. */
    public final com.misalia.client.command.CommandExecutor getService()
    {
        return document.getService();
    }

    /** The page shown; null while none is. */
    public final SelectionItem<FormPage> getSelectedEdition()
    {
        return getCurrentDocument();
    }

    /** The participants' pages offered with the one chosen, as the panels' selector shows them. */
    public final com.misalia.app.common.list.ItemBinding getParticipantsModel()
    {
        return participantPanel.getPageList();
    }

    /** What the form's select-form command reads the forms through: the form's own. */
    public final FormSource getFormSelectionModel()
    {
        return getFormModel();
    }

    /**
     * The command that chooses the style of the page shown anew, the user being asked always (the
     * browser's menu); nothing happens while no style is chosen.
     */
    public final Action2 getSelectPovCommand()
    {
        return new Action2()
        {
            @Override
            public boolean isExecutable()
            {
                // Executable only while the gadget shows a page.
                return hasDocument();
            }

            @Override
            protected void performAction()
            {
                // Passes true as total, whereas createPovCommand passes false; a null style skips
                // the command.
                FormStyle style = findDefaultStyle(true);
                if (style != null)
                {
                    new PovCommand(BrowserEditionForm.this, listeners, null, null, null, style).execute();
                }
            }
        };
    }

    /** The application that the form's forms and notices are read from. */
    @Override
    public com.misalia.app.model.design.access.RecordRepository getCatalog()
    {
        return document.getCurrentAppModel();
    }

    /** The translation tables of the participant's page chosen, read anew. */
    @Override
    public com.misalia.app.uimodel.toolbar.EditionToolbar getToolbar()
    {
        // A new toolbar is built and initialized on every call.
        com.misalia.app.uimodel.toolbar.EditionToolbar toolbar = new com.misalia.app.uimodel.toolbar.EditionToolbar(
                getService(), getCatalog(), getPageRef(), document.getConfig());
        toolbar.initialize();
        return toolbar;
    }

    /** The application that the form's pages are read from. */
    @Override
    public com.misalia.app.model.design.access.RecordRepository getModule()
    {
        return getCatalog();
    }

    /** The participant's page chosen. */
    @Override
    public com.misalia.app.domain.model.entity.ServerUrlWindow getWindow()
    {
        return getPageRef();
    }

    /**
     * The button action that shows the form list chosen in the form-select dialog: the form's
     * command for it, the activator running once it is shown; null to do nothing.
     */
    @Override
    public com.misalia.app.common.ui.ButtonAction openPanel(
            com.misalia.basis.core.data.Ref<com.misalia.app.domain.model.key.EditionKey> form, Runnable activator)
    {
        // A null form passes a null selection to createCommand; otherwise the ref's label serves
        // as both labels of the selection item.
        final Action2 command = createCommand(form == null ? null
                : new SelectionItem<FormPage>(form.getValue(), form.label(), form.label()), activator);
        // Null when createCommand gives no command, which happens when no participant point of
        // view is chosen.
        if (command == null)
        {
            return null;
        }
        return new com.misalia.app.common.ui.ButtonAction(null, null, new com.misalia.app.common.ui.FormCommand()
        {
            @Override
            public boolean canCommit()
            {
                return command.canExecute();
            }

            @Override
            public void commit(boolean value)
            {
                // The commit flag is ignored; committing always runs the command.
                command.execute();
            }
        });
    }

    /** Shows the page under the style, as the form's commands do once they may. */
    final void showPage(SelectionItem<FormPage> page, FormStyle style)
    {
        applyStyle(page, style);
    }

}
