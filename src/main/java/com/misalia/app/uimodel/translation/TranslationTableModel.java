package com.misalia.app.uimodel.translation;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.command.design.translation.LoadTranslationTablesCommand;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.model.ListProperty;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionAction;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.app.model.design.translation.TranslationTableKey;
import com.misalia.app.uimodel.files.DesignPresenter;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.client.command.CommandBus;

import java.util.Collections;
import java.util.List;

/**
 * Holds the translation tables for the current design model and builds one LabelPatternEditor per
 * entry on request.
 */
public final class TranslationTableModel extends PropertyOwner {

    final DesignPresenter presenter;

    private final ModelContext editableState, visibleState;

    private final Supplier<Boolean> autoApply;

    private final LazyHolder holder = new LazyHolder();

    private final BindingFactory modelProvider = new TranslationListProvider(this);

    private final TranslationSelector selectionAction = new TranslationSelector(this);

    private RecordRepository model;

    /**
     * Null means not loaded yet. getTranslations fills it on first access, and TranslationSelector
     * replaces it after a selection.
     */
    List<LabeledValue<TranslationTableKey>> translations;

    public TranslationTableModel(DesignPresenter presenter,
                                 ModelScope scope, ModelContext editableState, ModelContext visibleState, Supplier<Boolean> autoApply) {

        super(presenter, scope);

        this.presenter = presenter;

        this.editableState = editableState;
        this.visibleState = visibleState;

        this.autoApply = autoApply;

        this.register(holder);
    }

    public ListProperty getTable() {

        return (ListProperty) this.holder.get(this.modelProvider);
    }

    /**
     * The editor loads its table before it is returned, so callers never receive one with no
     * current table.
     */
    public LabelPatternEditor createItemModel(TranslationTableKey key) {

        LabelPatternEditor item = new LabelPatternEditor(this.getCommandBus(), this,
                this.model, key, this.editableState, this.visibleState, this.autoApply,
                this.presenter.getConfiguration());

        item.update();

        return item;
    }

    /** The editor of a table of the list (a table as the server hands it out), loaded by its key. */
    public LabelPatternEditor create(TranslationTable table) {

        return this.createItemModel(((TranslationTableData) table).getId());
    }

    public SelectionAction getSelectionAction() {

        return this.selectionAction;
    }

    @Override
    public boolean isEditable() {

        return this.editableState.isActive();
    }

    /**
     * A null model gives an immutable empty list rather than null, so the lazy load in
     * getTranslations runs only once for it.
     */
    protected void setModel(Object model) {

        this.model = (RecordRepository) model;

        if (null == this.model) {

            this.translations = Collections.emptyList();

        } else {

            // The cast requires execute to return the LoadTranslationTablesCommand with its result
            // filled in.
            LoadTranslationTablesCommand task = this.getCommandBus()
                    .execute(new LoadTranslationTablesCommand(this.model));

            this.translations = task.getResult();
        }
    }

    /** Reads the tables of the application that the scope selects (its factory starts the model). */
    public void start() {

        this.synchronize();
    }

    /** The scope selects another application: its tables are read. */
    @Override
    protected void onTargetChanged(Object target) {

        this.setModel(target);
    }

    /** The bus of the manager model that the list belongs to. */
    CommandBus getCommandBus() {

        return this.presenter.getCommandBus();
    }

    /** The application whose tables are listed: the object that the scope selects. */
    Object getModel() {

        return this.getTargetValue();
    }

    /** The list is read again when it is next asked for (after a table was saved or deleted). */
    void reload() {

        this.translations = null;

        this.fireChanged();
    }

    final List<LabeledValue<TranslationTableKey>> getTranslations() {

        // Loaded lazily from the current model on first access.
        if (this.translations == null) {

            this.setModel(this.getModel());
        }

        return this.translations;
    }
}
