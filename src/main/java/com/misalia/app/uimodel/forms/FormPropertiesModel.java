/*
 * Edits one form's properties. load runs LoadFormDetailsTask for the project and form reference,
 * keeps the details in formDocument and the spec items in specs, and builds a new codec from the
 * editor context's codec and the loaded codec data. The entries table comes from a ModelHolder
 * through FormDetailsFactory. The selected row drives getFormSpec, getFormLayout, the spec and
 * layout setters, and both editor factories. save sends formDocument through SaveFormDetailsTask;
 * save and lock changes both refresh the parent forms list.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.codec.ExpressionCodec;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.document.LayoutBinding;
import com.misalia.app.common.document.LayoutDocument;
import com.misalia.app.common.document.SpecContent;
import com.misalia.app.common.document.SpecDocument;
import com.misalia.app.common.document.SpecType;
import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.data.model.form.Form;
import com.misalia.app.data.model.form.FormDetails;
import com.misalia.app.data.model.form.FormEntry;
import com.misalia.app.data.model.project.Project;
import com.misalia.app.tasks.design.forms.LoadFormDetailsTask;
import com.misalia.app.tasks.design.forms.LockFormTask;
import com.misalia.app.tasks.design.forms.SaveFormDetailsTask;
import com.misalia.app.uimodel.documentform.DimensionFormModel;
import com.misalia.app.uimodel.documentform.SpecEditorModel;
import com.misalia.app.uimodel.editor.EditorContext;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.model.item.ItemDescriptor;
import com.misalia.basis.model.item.ItemLabel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.lang.EqualsUtil;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.session.TaskFactory;

import java.util.List;

public final class FormPropertiesModel extends EditorModel {
    public static final String LABEL_COLUMN = "Label";
    public static final String NAME_COLUMN = "Name";
    public static final String SPEC_TYPE_COLUMN = "Spec Type";
    public static final String IMPORT_FILE_NAME_COLUMN = "Import File Name";
    public static final String EXPORT_FILE_NAME_COLUMN = "Export File Name";

    /**
     * These are in the order FormDetailsTableModel numbers its columns, 0 to 4.
     */
    static final String[] COLUMN_NAMES = {
        LABEL_COLUMN, NAME_COLUMN, SPEC_TYPE_COLUMN, IMPORT_FILE_NAME_COLUMN, EXPORT_FILE_NAME_COLUMN
    };

    static final Class[] COLUMN_TYPES = {
        Object.class, Object.class, Object.class, Object.class, Object.class
    };

    /**
     * These are the first three entries of COLUMN_NAMES. The table built in FormDetailsSource uses
     * them.
     */
    static final String[] SHORT_COLUMN_NAMES = {
        LABEL_COLUMN, NAME_COLUMN, SPEC_TYPE_COLUMN
    };

    static final Class[] SHORT_COLUMN_TYPES = {
        Object.class, Object.class, Object.class
    };

    private static final Logger LOGGER = new Logger(FormPropertiesModel.class);

    /**
     * getTable asks the holder for a model from this factory.
     */
    private final ModelFactory tableFactory = new FormDetailsFactory(this);
    private final ModelHolder holder = new ModelHolder();

    private final TaskFactory session;
    private final ItemDescriptor fieldsAdapter = new FormDetailsAdapter(this);
    private final ActionContext enableAction = new FormEnableAction(this);
    private final FormsUiModel parent;
    private final Project project;
    /**
     * This form reference is fixed for the model's lifetime and is passed to both the load and the
     * lock tasks.
     */
    private final Form formRef;
    private final ExpressionContext expressionContext;

    /**
     * This is null until load runs and is replaced by save. It is package-private because the
     * adapter and the table source read it.
     */
    FormDetails formDocument;
    /**
     * This provides the codec and load options. load stores a new codec back into it.
     */
    private final EditorContext settings;
    /**
     * These spec items are loaded together with the details and handed to each spec editor.
     */
    private List<Item> specs;

    /**
     * Object constructor.
     */
    FormPropertiesModel(TaskFactory session, FormsUiModel parent,
        Project project, EditorContext settings,
        Form form, ExpressionContext contxt) {
        super(parent, parent.getContext());
        this.session = session;
        this.parent = parent;
        this.project = project;
        this.settings = settings;
        this.formRef = form;
        this.expressionContext = contxt;

        this.addChild(holder);
    }

    public final ActionContext getEnableAction() {
        return enableAction;
    }

    public TableSource<FormEntry> getTable() {
        return (TableSource) holder.get(tableFactory);
    }

    public SpecEditorModel createFormEditor(LocaleContext locale) {
        // getFormSpec throws IllegalStateException when no row is selected. formDocument must also
        // be loaded before this is called.
        final SpecContent spec = this.getFormSpec().getContent();
        return new SpecEditorModel(
            settings.getCodec(), formDocument.getDefinition(), formDocument.getBindings(), specs, spec,
            locale, session, project, getContext(), expressionContext
        );
    }

    public DimensionFormModel createFormNameEditor(LocaleContext locale) {
        // Like createFormEditor, this needs a selected row and a loaded document.
        final LayoutBinding binding = this.getFormLayout().getBinding();
        return new DimensionFormModel(
            settings.getCodec(), formDocument.getDefinition(), binding, locale,
            session, project, getContext(), expressionContext
        );
    }

    public SpecDocument getFormSpec() {
        final FormEntry selectedForm;
        selectedForm = this.getSelectedForm();
        if (null == selectedForm) throw new java.lang.IllegalStateException("Form not selected.");
        return selectedForm.getSpec();
    }

    public LayoutDocument getFormLayout() {
        final FormEntry selectedForm;
        selectedForm = this.getSelectedForm();
        if (null == selectedForm) throw new java.lang.IllegalStateException("Form not selected.");
        return selectedForm.getLayout();
    }

    public ItemLabel getLabel() {
        return ItemLabel.of(this.getSelectedForm());
    }

    private FormEntry getSelectedForm() {
        return this.getTable().getSelected();
    }

    public void setFormSpec(SpecDocument formSpec) {
        FormEntry selectedForm = this.getSelectedForm();
        // This needs a selected row. If the new spec equals the current one by EqualsUtil, it
        // returns without marking the model modified.
        if (EqualsUtil.equal(selectedForm.getSpec(), formSpec)) return;
        selectedForm.setSpec(formSpec);
        this.fireModified();
    }

    public void setFormLayout(LayoutDocument layout) {
        final FormEntry selectedForm = this.getSelectedForm();
        // As with the spec, setting an equal layout leaves the model unmodified.
        if (EqualsUtil.equal(selectedForm.getLayout(), layout)) return;
        selectedForm.setLayout(layout);
        this.fireModified();
    }

    public SpecType getSpecType() {
        final FormEntry selectedForm = this.getSelectedForm();
        // This returns null when nothing is selected, whereas getFormSpec and getFormLayout throw
        // in that case.
        if (null == selectedForm) return null;
        return selectedForm.getSpecType();
    }

    public ItemDescriptor getFieldsAdapter() {
        return this.fieldsAdapter;
    }

    @Override
    public void load() {
        // The task runs synchronously and uses the editor context's options.
        LoadFormDetailsTask loader = session.execute(new LoadFormDetailsTask(project, formRef, settings.getOptions()));
        formDocument = loader.getDetails();
        specs = loader.getSpecs();

        // The new codec is built from the codec currently in settings and stored back into it. A
        // second load therefore builds on the codec stored by the first.
        ExpressionCodec dataExpressionCodec = ExpressionCodec.of(settings.getCodec(), loader.getCodecData());
        settings.setCodec(dataExpressionCodec);

        // The modified flag is cleared before fireChanged, so listeners see an unmodified model.
        this.setModified(false);
        fireChanged();
        LOGGER.debug("Loading ended.");
    }

    @Override
    public void save(boolean cacheFormLayout) {
        // The saved details returned by the task replace formDocument; cacheFormLayout is passed
        // through unchanged.
        formDocument = session.execute(new SaveFormDetailsTask(formDocument, cacheFormLayout)).getDetails();

        this.setModified(false);
        // let the parent list pick up the saved state
        parent.refresh();

        fireChanged();
    }

    @Override
    public boolean isLockable() {
        return true;
    }

    @Override
    public void lock(boolean locking) {
        // The task carries the requested locking flag for this project and form.
        final LockFormTask action = new LockFormTask(project, formRef, locking);
        session.execute(action);
    }

    @Override
    public void lockChanged() {
        // let the parent list pick up the new lock state
        parent.refresh();
        fireChanged();
    }


    @Override
    public boolean isLocked() {
        return super.isLocked();
    }

    private FormDetails getDocument() {
        return formDocument;
    }
}
