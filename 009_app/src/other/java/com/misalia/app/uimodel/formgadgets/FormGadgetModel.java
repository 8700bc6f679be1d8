/*
 * Holds the state of one form gadget: the current document id, the selected page and its sequence
 * index, the field record, and up to two document models built from an element set. Page changes
 * go through queueSelection and runChange into a PageChangeTask that carries a PageState.
 * applyState swaps in the document, page, layout and document models, then ends the host's change
 * and fires a change event. One shared FormGadgetListener is attached to the editors of both
 * document models, so editor refreshes reach listeners of this model. Commits go through the
 * service and then either query the current page again or copy editor values back into the model.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.base.messages.AccountStore;
import com.misalia.basis.message.FormException;
import com.misalia.base.messages.FormMessage;
import com.misalia.base.messages.FormText;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.base.model.choice.AppChoice;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.base.model.choice.SelectionItem;
import com.misalia.base.model.choice.ValueKind;
import com.misalia.base.validation.FormValidationException;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.util.model.Selection;
import com.misalia.base.util.values.LabeledField;
import com.misalia.basis.util.lang.OperationFactory;
import com.misalia.basis.util.lang.OperationResult;
import com.misalia.base.util.values.PendingValues;
import com.misalia.basis.util.lang.ValueUtils;
import com.misalia.app.data.forms.docs.AppEntry;
import com.misalia.app.data.forms.docs.AppId;
import com.misalia.app.data.forms.docs.FormLookup;
import com.misalia.app.data.forms.docs.FormPageRef;
import com.misalia.app.data.forms.pages.FormPage;
import com.misalia.app.common.cells.model.FormCell;
import com.misalia.app.common.cells.model.FormCellItem;
import com.misalia.app.common.cells.model.FormCellResult;
import com.misalia.app.common.cells.model.FormCellValue;
import com.misalia.app.common.cells.model.FormStyle;
import com.misalia.app.common.document.DocumentCommand;
import com.misalia.app.common.document.DocumentMode;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.FieldSizeCounter;
import com.misalia.app.common.document.FormElement;
import com.misalia.app.common.document.FormField;
import com.misalia.app.common.document.FormRecord;
import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.document.ValidationMessage;
import com.misalia.app.common.events.FormListener;
import com.misalia.app.common.styles.FormStyles;
import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.layout.FormOptions;
import com.misalia.app.common.layout.LayoutHint;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.gadgets.GadgetMarks;
import com.misalia.app.services.queries.results.FormResult;
import com.misalia.app.services.queries.lookup.FormLookupQuery;
import com.misalia.app.services.queries.lookup.FormPageQuery;
import com.misalia.app.services.queries.lookup.FormQuery;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.swing.common.PovSettings;
import com.misalia.app.uimodel.gadget.FormGadget;
import com.misalia.app.uimodel.gadget.GadgetContext;
import com.misalia.app.uimodel.pages.PageLoader;
import com.misalia.app.uimodel.undo.UndoHistory;
import com.misalia.framework.ui.action.Action2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Within this class, documentModel and sourceModel are replaced only through setActiveDocument and
 * setSecondaryDocument, so the listener is detached from an old document before it is attached to
 * the new one.
 */
public final class FormGadgetModel extends FormGadgetBase implements FormGadget {
    private final WeakListeners dialogFactory;
    final FormGadgetHost formSource;
    /**
     * defaultPointOfView receives the log messages and is passed to the created commands and
     * tasks; pointOfView is only stored by the constructor.
     */
    final AccountStore defaultPointOfView, pointOfView;
    final PageLoader pageLoader;
    final AppContext translator;
    /**
     * When true, the primary document is committed as soon as it is built, the document mode is
     * VIEW, and document commands receive true as useCurrentInstead.
     */
    private final boolean autoCommit;
    final boolean currentDocument;
    /**
     * When false, setSummaryPrefix always produces an empty summary.
     */
    private final boolean showsSummary;

    /**
     * A single instance, so the removeListener call in detachListener removes exactly the object
     * that attachListener added.
     */
    private final FormListener listener = new FormGadgetListener(this);

    final GadgetContext context;

    private AppId document;
    SelectionItem<FormPage> currentValue;
    /**
     * Sequence number of the current page. resetState sets it to Integer.MIN_VALUE, so any real
     * sequence differs from it and makes applyState take the proposed state; before the first
     * reset it is 0.
     */
    int currentIndex;
    /**
     * Field record of the current page. When it is null, getFieldCount is 0 and the per-field
     * lookups return null.
     */
    FormRecord formFields;

    /**
     * documentModel is built from the first element of a set and sourceModel from the second; the
     * secondary one is always committed.
     */
    DocumentModel documentModel, sourceModel;
    final UndoHistory undoHistory;
    /**
     * Page states read by getTargetValue and snapshotsFor; applySelection writes targetValue into
     * its current entry.
     */
    Selection<PageState> history = new Selection<PageState>();

    /**
     * Supplies the style while no document model exists.
     */
    final PovSettings lookup = new PovSettings();
    /**
     * Shared by the watcher, refresher and resetter tasks created below, so they all see the same
     * pending values.
     */
    PendingValues<Object> pendingValues = new PendingValues<Object>();

    private String summaryText;
    /**
     * Recreated by each setActiveDocument call and filled by attachListener with the widths of
     * every attached document. setSecondaryDocument therefore relies on an earlier
     * setActiveDocument call having created them.
     */
    private FieldSizeCounter valueSizes, labelSizes;

    /**
     * Only stores collaborators and flags; no document is loaded until setModel or a page change
     * supplies one.
     */
    public FormGadgetModel(GadgetContext context, GadgetMarks marks,
                           WeakListeners dialogFactory, FormGadgetHost formSource, AccountStore pointOfView,
                           AccountStore defaultPointOfView, AppContext translator, PageLoader pageLoader,
                           boolean currentDocument, boolean autoCommit, boolean showSummary) {
        super(context, marks);
        this.context = context;
        this.dialogFactory = dialogFactory;
        this.formSource = formSource;
        this.pointOfView = pointOfView;
        this.defaultPointOfView = defaultPointOfView;
        this.translator = translator;
        this.pageLoader = pageLoader;
        this.undoHistory = new UndoHistory(this);

        this.currentDocument = currentDocument;
        this.autoCommit = autoCommit;
        this.showsSummary = showSummary;
    }

    public AppFilter getDocumentFilter() {
        return context.getDocumentFilter();
    }

    /**
     * Builds a new selection on each call from the value, filter and kind of the context's current
     * entry.
     */
    public SelectionItem<AppId> getDocumentSelection() {
        AppEntry entry = context.getEntry();
        return new SelectionItem<AppId>(entry.value, entry.filter, entry.kind);
    }

    public AppContext getTranslator() {
        return translator;
    }

    /**
     * Detaches the listener from both old documents through the setters, but leaves the document
     * id in place. The active document is cleared first because that step recreates the size
     * counters.
     */
    private void resetState() {
        setActiveDocument(null);
        setSecondaryDocument(null);
        formFields = null;
        currentValue = null;
        currentIndex = Integer.MIN_VALUE;
    }

    private void createCounters() {
        labelSizes = new FieldSizeCounter(2);
        valueSizes = new FieldSizeCounter(2);
    }

    /**
     * The counters are recreated before the new document is attached, so widths measured for
     * earlier documents are not carried over.
     */
    private void setActiveDocument(DocumentModel doc) {
        createCounters();
        this.detachListener(documentModel);
        this.documentModel = doc;
        this.attachListener(documentModel);
    }

    private void setSecondaryDocument(DocumentModel doc) {
        this.detachListener(sourceModel);
        this.sourceModel = doc;
        this.attachListener(sourceModel);
    }

    /**
     * A null document is ignored, which lets the setters clear a slot that is already empty.
     */
    private void detachListener(DocumentModel doc) {
        if (doc == null) return;
        doc.getEditor().removeListener(listener);
    }

    /**
     * Besides adding the listener, this adds the document's value and label widths to the counters
     * of the current layout.
     */
    private void attachListener(DocumentModel doc) {
        if (doc == null) return;

        doc.getEditor().addListener(listener);
        this.valueSizes.add(doc.getValueWidths());
        this.labelSizes.add(doc.getLabelWidths());
    }

    /**
     * The value must be an AppId, otherwise the cast throws ClassCastException. All page and
     * document state is then dropped, but unlike reset no change event is fired.
     */
    protected void setModel(Object value) {
        this.document = (AppId) value;
        this.resetState();
    }

    /**
     * Returns null when there is no history or it holds no entries; otherwise returns the target
     * value recorded on the current entry.
     */
    public Object getTargetValue() {
        if (history == null) return null;
        if (history.isEmpty()) return null;

        return history.getCurrent().targetValue;
    }

    /**
     * Only read in this class: it is passed into queries and page states, and it decides whether
     * the summary shows the baseline and comparison labels.
     */
    boolean modified = false;

    public boolean isModified() {
        return modified;
    }

    /**
     * Each factory is created once per model and returned as the same instance on every get call;
     * the opened and closed factories differ only in the flag given to FlagToggleFactory (true and
     * false).
     */
    private final OperationFactory<Action2, OperationResult> preparingListener = new PreparingTaskFactory(this);

    public OperationFactory<Action2, OperationResult> getPreparingListener() {
        return preparingListener;
    }

    private final OperationFactory<Action2, OperationResult> savingListener = new PreviousTaskFactory(this);

    public OperationFactory<Action2, OperationResult> getSavingListener() {
        return savingListener;
    }

    private final OperationFactory<Action2, OperationResult> closingListener = new ForwardTaskFactory(this);

    public OperationFactory<Action2, OperationResult> getClosingListener() {
        return closingListener;
    }

    private final OperationFactory<Action2, OperationResult> documentOpenedListener = new FlagToggleFactory(this, true);

    public OperationFactory<Action2, OperationResult> getDocumentOpenedListener() {
        return documentOpenedListener;
    }

    private final OperationFactory<Action2, OperationResult> documentClosedListener = new FlagToggleFactory(this, false);

    public OperationFactory<Action2, OperationResult> getDocumentClosedListener() {
        return documentClosedListener;
    }

    private final Action2 closeHandler = new CloseTask(this);

    /**
     * The checks run in this order, so isReadOnly is only called once getDocumentModel has
     * returned a non-null documentModel.
     */
    final boolean isSaveable() {
        if (isClosed()) return false;
        if (getDocumentModel() == null) return false;
        if (documentModel.isReadOnly()) return false;
        return true;
    }

    final FormOptions getOptions() {
        return context.getOptions();
    }

    public final FormCommand createStateHandler() {
        return new ToggleSettingAdapter(this);
    }

    public final FormCommand createSaveCommand() {
        return new SaveCommand(this, this, defaultPointOfView);
    }

    /**
     * Only the primary editor is asked about unsaved changes; edits in the secondary document do
     * not count.
     */
    @Override
    public boolean hasPendingChanges() {
        if (documentModel == null) return false;
        if (documentModel.getEditor().hasUnsavedChanges()) return true;
        return false;
    }

    /**
     * Same as createCommand with a null style.
     */
    public final FormCommand createDefaultCommand() {
        return createCommand(null);
    }

    public final FormCommand createCommand(Runnable style) {
        return new RunnableCommand(this, this, style, defaultPointOfView);
    }

    public final Action2 getCloseHandler() {
        return closeHandler;
    }

    /**
     * Takes the whole proposed state from a query result. resetSelection is false, so editor
     * values are not copied back into the new document.
     */
    private void applyResult(FormResult result) {
        applyState((AppId) result.getDocumentRef().getValue(), result.getPage(), result.getSequence(),
                result.getRecord(), result.getLayoutHint(), result.getElements(), false);
    }

    /**
     * Passes the current document, page and index, so applyState keeps the existing state and only
     * the elements and layout hint are new. resetSelection is true, so the new primary editor
     * copies its values to the model.
     */
    private void applyElements(FormElement[] elements, LayoutHint hint) {
        // Apply proposed layout to current model state.
        applyState(document, getCurrentValues(), currentIndex, formFields, hint, elements, true);
    }

    /**
     * Example: with page P at index 3 on document D, a call with P, 3 and D keeps the current
     * page, fields and index; a call with index 4 takes every proposed value, including the
     * fields. The previous documents are always dropped and rebuilt from elementSet.
     */
    private void applyState(AppId keep, SelectionItem<FormPage> setting,
                            int sequence, FormRecord fields, LayoutHint layoutHint, FormElement[] elementSet, boolean resetSelection) {
        FormPage oldPage = getCurrentPage();
        FormPage newPage = (setting == null ? null : setting.getValue());

        // If document has changed, update POV.
        if (ValueUtils.differ(keep, getDocument())) {
            // The lookup comes from the service, and its point of view becomes the context's point
            // of view.
            FormLookup desc = resolveLookup(keep);
            context.setPointOfView(desc.getPointOfView());
        }

        // Decide which state and layout to activate,
        // based on old state and proposed state.
        AppId nextDocument;
        SelectionItem<FormPage> nextValue;
        FormRecord nextFields;
        int nextSequence;

        // Switching pages, sequence or document
        // requires proposed state.
        if (ValueUtils.differ(newPage, oldPage) || sequence != currentIndex
                || ValueUtils.differ(keep, getDocument())) {
            nextDocument = keep;
            nextValue = setting;
            nextFields = fields;
            nextSequence = sequence;
        } else {
            // Retaining existing state.
            nextDocument = document;
            nextValue = currentValue;
            nextFields = formFields;
            nextSequence = currentIndex;
        }

        // Compute the layout before dropping the current documents.
        FormLayout layout = FormLayout.create(context.getLayout(), layoutHint);

        // Drop existing document state from model.
        setActiveDocument(null);
        setSecondaryDocument(null);

        // Apply proposed or inherited state.
        formFields = nextFields;
        document = nextDocument;
        currentValue = nextValue;
        currentIndex = nextSequence;

        // Apply chosen layout.
        context.setLayout(layout);

        // The finally block ends the host's change and fires a change event even when building a
        // document throws, although by then the state fields have already been replaced.
        try {
            FormElement primary = elementAt(elementSet, 0);

            if (primary != null) {
                DocumentModel doc = new DocumentModel(nextFields,
                        primary, layout);
                doc.setLocale(translator.getLocale());

                // With autoCommit the editor is committed before prepare runs; otherwise it is
                // only prepared.
                if (autoCommit) doc.getEditor().commit();

                doc.getEditor().prepare();

                setActiveDocument(doc);
            }

            // Applies only to the primary document and is skipped when the element set gave no
            // first element.
            if (resetSelection && documentModel != null) {
                documentModel.getEditor().copyToModel(true);
            }

            FormElement secondary = elementAt(elementSet, 1);

            // Uses the same fields and layout as the primary document; it is committed regardless
            // of autoCommit.
            if (secondary != null) {
                DocumentModel doc = new DocumentModel(nextFields,
                        secondary, layout);
                doc.setLocale(translator.getLocale());

                // The secondary model is always committed.
                doc.getEditor().commit();

                doc.getEditor().prepare();

                setSecondaryDocument(doc);
            }
        } finally {
            formSource.finishChange();
            fireChanged();
        }
    }

    /**
     * Returns null for a null array or an index past the end; for example, a one-element set gives
     * null at index 1, so only a primary document is built.
     */
    private FormElement elementAt(FormElement[] set, int index) {
        if (set == null) return null;
        if (set.length <= index) return null;
        return set[index];
    }

    @Override
    public final DocumentModel getDocumentModel() {
        return documentModel;
    }

    /**
     * Returns null without a primary document, the primary value alone without a secondary, and
     * otherwise both values paired in a LabeledField.
     */
    public final Object getCurrentTarget() {
        DocumentModel documentModel = getDocumentModel();

        if (documentModel == null) return null;

        if (sourceModel == null) return documentModel.getValue();

        return new LabeledField(documentModel.getValue(),
                sourceModel.getValue());
    }

    /**
     * VIEW when autoCommit is set or the document is read-only, otherwise EDIT; null when no
     * document exists.
     */
    private DocumentMode getDocumentMode() {
        if (documentModel == null) return null;
        return ((autoCommit || documentModel.isReadOnly()) ? DocumentMode.VIEW : DocumentMode.EDIT);
    }

    /**
     * Fails with NullPointerException when no primary document exists; the new command is
     * registered before it is returned.
     */
    public DocumentCommand createDocumentCommand() {
        DocumentModel model = getDocumentModel();

        if (model == null) {
            throw new NullPointerException("Document is null. DocumentModel not creatable.");
        }

        DocumentCommand command = createCommandFor(model, autoCommit);
        register(command);
        return command;
    }

    /**
     * Returns null rather than throwing when there is no secondary document.
     */
    public DocumentCommand createCurrentCommand() {
        if (sourceModel == null) return null;

        DocumentCommand command = createCommandFor(sourceModel, autoCommit);
        register(command);
        return command;
    }

    /**
     * The mode always comes from the primary document, even when targetModel is the secondary one.
     */
    private DocumentCommand createCommandFor(DocumentModel targetModel, boolean useCurrentInstead) {
        return new GadgetDocumentCommand(this, this,
                targetModel, getDocumentMode(), useCurrentInstead,
                targetModel);
    }

    /**
     * Requires a current history entry, because the target value is stored there first. Null
     * filters fall back to the current document filter and the current page filter, and the latter
     * needs a current page.
     */
    private void applySelection(AppFilter documentFilter, AppFilter pageFilter, FormStyle filter,
                                Object message, Object instruction) {
        history.getCurrent().targetValue = message;

        documentFilter = (AppFilter) ValueUtils.defaultIfNull(documentFilter, getDocumentFilter());

        pageFilter = (AppFilter) ValueUtils.defaultIfNull(pageFilter, getCurrentValues().getFilter());

        // Resolve new document descriptor.
        SelectionItem<AppId> nextDocument;
        // A null target, or one equal to the base of the current filter, resolves to the current
        // document.
        nextDocument = resolveDocument(documentFilter);

        // The document must exist; when filtered,
        // navigation away from the current document is not allowed.
        if (nextDocument == null) {
            throw new FormException(GadgetMessages.BUNDLE.format("045", documentFilter));
        } else if (formSource.isFiltered() && !(matchesDocument(nextDocument.getFilter()))) {
            throw new FormException(GadgetMessages.BUNDLE.format("047", documentFilter));
        }

        // Resolve new page descriptor.

        SelectionItem<FormPageRef> newPageProfileDesc = findPageRef((AppId) nextDocument.getValue());

        // Another document must offer the current page descriptor.
        if (matchesDocument(documentFilter) || null != newPageProfileDesc) {
            // Passed check.
        } else {
            throw new FormException(
                    GadgetMessages.BUNDLE
                            .format("046",
                                    documentFilter, getPageRef().getFilter()));
        }

        SelectionItem<FormPage> nextPage;
        // Returns the current page without a lookup when neither filter changes.
        nextPage = resolvePage(nextDocument, pageFilter);

        if (nextPage == null) {
            throw new FormException(GadgetMessages.BUNDLE.format("040",
                    documentFilter, pageFilter));
        }

        // The instruction is forwarded only when both the document and page filters equal the
        // current ones; for any other target it is replaced by null.
        Object addValue =
                matchesSelection(documentFilter, pageFilter) ? instruction
                        : null;
        // The change itself runs inside runWithBusy, which sets the busy state around it.
        runWithBusy(new ScheduledRunner(this, nextDocument, nextPage, filter, addValue));
    }

    /**
     * Queries the service for the page references of the given document and keeps the first whose
     * filter equals the current page reference's filter, or null if none does.
     */
    private SelectionItem<FormPageRef> findPageRef(AppId key) {
        FormQuery query = new FormQuery(key, getService().getSession());
        return getService().execute(query).getResults().stream()
                .filter(ref -> ValueUtils.same(ref.getFilter(), getPageRef().getFilter())).findFirst().orElse(null);
    }

    private Boolean matchesDocument(AppFilter other) {
        return ValueUtils.same(other, getDocumentFilter());
    }

    /**
     * True only when both the document filter and the page filter equal the current ones.
     */
    private Boolean matchesSelection(AppFilter document, AppFilter page) {
        if (!matchesDocument(document)) return false;

        return ValueUtils.same(page, getCurrentValues().getFilter());
    }

    private SelectionItem<AppId> resolveDocument(AppFilter target) {
        if (target == null || ValueUtils.same(AppFilter.baseOf(getDocumentFilter()), target)) target = getDocumentFilter();

        return getService().execute(new FormPageQuery(target)).getResult();
    }

    private FormLookup resolveLookup(AppId document) {
        return getService().execute(new FormLookupQuery(document)).getResult();
    }

    /**
     * When the document and page filters are unchanged the current page is reused; otherwise the
     * host finds the page.
     */
    private SelectionItem<FormPage> resolvePage(SelectionItem<AppId> document, AppFilter target) {
        if (matchesSelection(document.getFilter(), target))
            return getCurrentValues();

        return formSource.findPage(document.getValue(), target);
    }

    /**
     * Queues the change with preferIndex true and the given instruction.
     */
    final void applyPage(SelectionItem<AppId> document, SelectionItem<FormPage> page, FormStyle filter, Object instruction) {
        queueSelection(document, page, filter, true, instruction);
    }

    /**
     * The host builds the query from the current document and index, the given page and style, its
     * page reference, baseline and comparison, the modified flag and the context's options.
     */
    private FormResult runQuery(FormPage target, FormStyle style) {
        return getService().execute(formSource.createQuery(
                getDocument(), target, currentIndex, style,
                formSource.getPageRef(), formSource.getBaseline(), modified,
                formSource.getComparison(), getOptions()));
    }

    /**
     * Uses the document's style when one is loaded, and the lookup settings otherwise.
     */
    public FormStyle getStyle() {
        if (documentModel == null) return lookup.getStyle();
        return documentModel.getStyle();
    }

    /**
     * The style maps the filter first, and a null mapping yields null. The cell is then found by
     * the unmapped filter and read with the mapped one.
     */
    private FormCellValue cellValue(AppFilter filter, FormStyle style) {
        AppFilter styled = style.map(filter);
        if (styled == null) return null;

        FormCell fieldCell = context.getLayout().getCell(filter);
        if (fieldCell == null) return null;
        return fieldCell.getValue(styled);
    }

    public int getFieldCount() {
        if (formFields == null) return 0;
        return formFields.getFields().size();
    }

    /**
     * Returns the field's label when it has visible text in the translator's locale, otherwise the
     * field's layout cell; an index out of range gives null.
     */
    public Object getFieldValue(int i) {
        if (formFields == null) return null;
        if (i < 0) return null;
        if (i >= formFields.getFields().size()) return null;

        FormField field = formFields.getFields().get(i);
        FormText txt = field.getLabel();

        if (isBlank(txt)) return getFieldCell(i);
        return txt;
    }

    /**
     * Null text, null content and whitespace-only content all count as blank.
     */
    private boolean isBlank(FormText txt) {
        if (txt == null) return true;

        String content = txt.getText(getTranslator().getLocale());
        if (content == null) return true;
        if (content.trim().length() == 0) return true;

        return false;
    }

    private FormCell getFieldCell(int i) {
        if (formFields == null) return null;
        if (i < 0) return null;
        if (i >= formFields.getFields().size()) return null;

        FormField field = formFields.getFields().get(i);
        FormCell fieldCell = context.getLayout().getCell(field.getFilter());
        return fieldCell;
    }

    public AppChoice getFieldPage(int i) {
        FormStyle state = getStyle();
        return fieldChoice(i, state);
    }

    /**
     * Null when the field has no layout cell or when the style cannot map its filter.
     */
    private AppChoice fieldChoice(int i, FormStyle style) {
        FormCell fieldCell = getFieldCell(i);
        if (fieldCell == null) return null;

        // Resolve the cell's value under the given style.
        return cellValue(fieldCell.getFilter(), style);
    }

    /**
     * Combines the cell's filter with the filter of the given choice; a field without a cell gets
     * the neutral style.
     */
    public FormStyle fieldStyle(int i, AppChoice state) {
        FormCell fieldCell = getFieldCell(i);

        // No cell for this field: neutral style.
        if (fieldCell == null) return FormStyles.NEUTRAL;

        FormStyle propsForChoice =
                FormStyles.of(fieldCell.getFilter(), AppFilter.fromChoice(state));
        return propsForChoice;
    }

    /**
     * Merges the current style with the style for this field and choice, and applies it to the
     * current page only if every field still resolves under it; otherwise nothing happens.
     */
    public void selectField(int i, AppChoice state) {
        FormStyle replacement = getStyle().merge(
                fieldStyle(i, state));

        // Apply the style only if every field resolves under it.
        if (!allFieldsResolved(replacement)) return;

        applyPage(getCurrentValues(), replacement);
    }

    /**
     * False without a page reference; with zero fields and a page reference the loop is skipped
     * and the result is true.
     */
    private boolean allFieldsResolved(FormStyle include) {
        if (getPageRef() == null) return false;

        // If any choices unresolved, do not apply.
        for (int r = 0, ct = getFieldCount(); r < ct; r++) {
            AppChoice choice = fieldChoice(r, include);
            if (null == choice) return false;
        }

        return true;
    }

    /**
     * Returns an empty list when the field has no cell. Otherwise the field's choice provider
     * resolves the cell against the layout, the current values, the page reference filter and the
     * host's default style, and the choices keep the order of the result items.
     */
    public List<AppChoice> getFieldItems(int index) {
        FormCell fieldCell = getFieldCell(index);
        if (fieldCell == null) return Collections.emptyList();

        FormField field = this.formFields.getFields().get(index);

        FormCellResult result = field.getChoiceProvider().resolve(fieldCell, context.getLayout(),
                formFields.getValues(), AppFilter.fromSelection(getPageRef()),
                getDefaultStyle());

        List<AppChoice> results = new ArrayList<AppChoice>();
        for (FormCellItem item : result.getItems()) {
            results.add(item.getChoice());
        }

        return results;
    }

    /**
     * Keeps the context's current document and passes no instruction.
     */
    public void applyPage(SelectionItem<FormPage> option, FormStyle filter) {
        queueSelection(getDocumentSelection(), option, filter, true, null);
    }

    /**
     * Captures the host's page reference, baseline and comparison, together with the modified
     * flag, at the time of the call.
     */
    private void queueSelection(SelectionItem<AppId> keep, SelectionItem<FormPage> page, FormStyle filter,
                                boolean preferIndex, Object instruction) {
        runChange(new PageState(keep, page, filter, formSource.getPageRef(),
                formSource.getBaseline(), modified,
                formSource.getComparison()), preferIndex, instruction);
    }

    /**
     * A new PageChangeTask is built and executed on each call.
     */
    final void runChange(PageState change, boolean preferIndex,
                         Object instruction) {
        new PageChangeTask(this, this, change, preferIndex,
                instruction, defaultPointOfView).execute();
    }

    public UndoHistory getUndoHistory() {
        return undoHistory;
    }

    public Action2 createCsvImport(OperationFactory<InputStream, Object> inputFactory,
                                          OperationFactory<File, DocumentModel> documentFactory) {
        return new ReadCsvTask(this, inputFactory, documentFactory);
    }

    public Action2 createCsvExport(OperationFactory<FileOutputStream, Object> outputStreamFactory) {
        return new ExportCsvTask(this, outputStreamFactory);
    }

    public Action2 createCloseAction() {
        return new OpenCsvTask(this);
    }

    /**
     * Unlike setModel, this keeps the document id and fires a change event after clearing the
     * state.
     */
    public void reset() {
        resetState();
        fireChanged();
    }

    /**
     * Active means the gadget is open and a primary document is loaded.
     */
    @Override
    public boolean isActive() {
        if (isClosed()) return false;
        return (getDocumentModel() != null);
    }

    final AppId getDocument() {
        return document;
    }

    private FormStyle getDefaultStyle() { return formSource.getDefaultStyle(); }

    final SelectionItem<FormPageRef> getPageRef() {
        return formSource.getPageRef();
    }

    public SelectionItem<FormPage> getCurrentValues() {
        return currentValue;
    }

    public FormPage getCurrentPage() {
        SelectionItem<FormPage> value = getCurrentValues();
        return value == null ? null : value.getValue();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The page kind used in log messages; null when no page is selected.
     */
    final ValueKind getCurrentDescriptor() {
        SelectionItem<FormPage> value = getCurrentValues();
        return value == null ? null : value.getKind();
    }

    /**
     * Logs message 036 with the page kind and the exception's message, without rethrowing.
     */
    private void reportError(RuntimeException rex) {
        FormMessage message =
                GadgetMessages.BUNDLE.format("036",
                        getCurrentDescriptor(), rex.getMessage());

        defaultPointOfView.log(message);
    }

    /**
     * Pairs each field's layout cell with its value under the current style, skipping fields that
     * have no cell. formFields must be non-null, since it is iterated directly.
     */
    public List<LabeledField<AppChoice, AppChoice>> getPairs() {
        List<LabeledField<AppChoice, AppChoice>> pairs =
                new ArrayList<LabeledField<AppChoice, AppChoice>>();

        FormStyle style = getStyle();
        FormLayout layout = context.getLayout();

        for (FormField field : formFields.getFields()) {
            AppFilter bit = field.getFilter();

            FormCell cell = layout.getCell(bit);
            if (cell == null) continue;

            FormCellValue value = cell.getValue(style.map(bit));

            pairs.add(new LabeledField<AppChoice, AppChoice>(cell, value));
        }

        return pairs;
    }

    /**
     * Validation must pass, since it throws on errors, before snapshots are built for the
     * document's point of view.
     */
    final void refreshDocument(boolean reformat) {
        validateDocument(reformat);

        snapshotsFor(documentModel.getPointOfView());
    }

    /**
     * FULL validation when committing, otherwise BASIC. A single BASIC error is wrapped in message
     * 044; otherwise every error text is kept, so two errors give two entries in the exception.
     */
    final void validateDocument(boolean shouldCommit) {
        List<ValidationMessage> errors =
                documentModel.validate((shouldCommit ? ValidationLevel.FULL
                        : ValidationLevel.BASIC), true);

        if (errors.size() > 0) {
            List invalidBits = new ArrayList(errors.size());

            if (errors.size() == 1
                    && errors.get(0).getLevel() == ValidationLevel.BASIC) {
                invalidBits.add(GadgetMessages.BUNDLE.format("044", errors.get(0).getText()));
            } else {
                for (ValidationMessage error : errors) {
                    invalidBits.add(error.getText());
                }
            }

            throw new FormValidationException(invalidBits);
        }
    }

    /**
     * Logs message 012 first. On a runtime failure it logs message 036, ends the host's change and
     * rethrows the same exception.
     */
    private FormResult commitElement(FormElement element) {
        FormMessage message =
                GadgetMessages.BUNDLE.format("012", getCurrentDescriptor());

        defaultPointOfView.log(message);

        try {
            return doCommit(element);
        } catch (RuntimeException rex) {
            // Report the failure before rethrowing.
            reportError(rex);

            formSource.finishChange();

            throw rex;
        }
    }

    /**
     * After the service commit, a model without a document runs the current page's query again
     * with the element's style and returns that result. With a document, the editor copies its
     * values to the model and null is returned.
     */
    private FormResult doCommit(FormElement element) {
        context.getLayout();
        getService().commit(formSource.createCommitAction(getDocument(), getCurrentPage(), element), defaultPointOfView);

        if (documentModel == null) {
            FormMessage message =
                    GadgetMessages.BUNDLE.format("013", getCurrentDescriptor());
            defaultPointOfView.log(message);

            // Fetch a new document for the current page.
            FormResult result = runQuery(getCurrentPage(), element.getStyle());

            FormMessage completeMessage =
                    GadgetMessages.BUNDLE.format("028", getCurrentDescriptor());
            defaultPointOfView.log(completeMessage);

            return (result);
        } else {
            documentModel.getEditor().copyToModel(false);

            FormMessage message =
                    GadgetMessages.BUNDLE.format("013", getCurrentDescriptor());
            defaultPointOfView.log(message);

            return (null);
        }
    }

    /**
     * The finally block clears the busy state even when the dialog action throws.
     */
    private void runWithBusy(Runnable work) {
        context.setBusy(true);

        try {
            new DialogAction(this, dialogFactory, work,
                    null, null).execute();
        } finally {
            // Clear busy state.
            context.setBusy(false);
        }
    }

    /**
     * Fails fast on a null point of view. It builds one row per history entry with the newest
     * index first: size 3 gives rows 2, 1, 0, and an empty history gives an empty list.
     */
    public List<ComparisonRow> snapshotsFor(PointOfView pointOfView) {
        ValueUtils.checkNotNull(pointOfView, this.getClass(), "povDesc", "translator");
        List<ComparisonRow> snapshots = new ArrayList<ComparisonRow>();
        int limit = (history.size() - 1);
        for (int p = limit; p > -1; p--) {
            snapshots.add(
                    new ComparisonRow(this, pointOfView, p));
        }
        return snapshots;
    }

    /**
     * The watcher, refresher and resetter share pendingValues, so values left by one are visible
     * to the others.
     */
    public Action2 createWatcher(boolean toggle) {
        return new FlagToggleTask(this, pendingValues, toggle);
    }

    public Action2 createRefresher() {
        return new PreviousTask(this, pendingValues);
    }

    public Action2 createResetter() {
        return new NextTask(this, pendingValues);
    }

    /**
     * Example: prefix "A: " with described name "X" gives "A: X"; when modified, with labels "B"
     * and "C", it gives "A: X (B ↔ C)". The result is empty when there are no fields or summaries
     * are turned off.
     */
    public void setSummaryPrefix(String prefix) {
        if (formFields == null) {
            summaryText = "";
        } else if (!showsSummary) {
            summaryText = "";
        } else {
            String originalName = ValueKind.describe(formFields.getDescriptor(), translator.getDisplayLocale());

            if (this.isModified()) {
                String fromLabel = formSource.getBaseline().getLabel(translator.getDisplayLocale());
                String toLabel = formSource.getComparison().getLabel(translator.getDisplayLocale());

                summaryText = prefix + originalName
                        + " (" + fromLabel + " ↔ " + toLabel + ")";
            } else {
                summaryText = prefix + originalName;
            }
        }
    }

    /**
     * After clearing, getTargetValue returns null and snapshotsFor returns an empty list.
     */
    public void flushHistory() {
        if (history != null) {
            history.clear();
        }
    }

    /**
     * Null until setSummaryPrefix has run at least once.
     */
    public String getSummary() {
        return summaryText;
    }
}
