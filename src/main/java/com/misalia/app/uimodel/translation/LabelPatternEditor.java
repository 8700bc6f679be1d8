/*
 * Edits one translation table of a design through the command bus. update loads the table by
 * design and key into currentOption; the pattern table and the two actions read and change that
 * object; applyChange saves it, keeps the returned table and has the TranslationTableModel reread
 * its list. The rows of the pattern table come through a lazily held LabelPatternProvider. Commit
 * is allowed only while enabledState is active, and one supplier answers both isAutoApply and
 * isDesignMode. delete only runs the command; afterDeletion reloads the list and notifies
 * listeners.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.command.design.translation.DeleteTranslationTableCommand;
import com.misalia.app.command.design.translation.LoadTranslationTableCommand;
import com.misalia.app.command.design.translation.SaveTranslationTableCommand;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.app.model.design.translation.TranslationTableKey;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.app.common.framework.Configuration;
import com.misalia.core.i18n.text.LocalizedEditor;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.client.command.CommandBus;

public final class LabelPatternEditor extends AbstractEditorUiModel {

    public static final String PRE_LABEL_PATTERN = "Pre Label Pattern";

    public static final String POST_LABEL_PATTERN = "Post Label Pattern";

    private final CommandBus service;

    private final LabelPatternAction preModel;

    /**
     * Package-visible so LabelPatternRowSource can read its selection.
     */
    final LabelPatternTableAction postModel;

    private final BindingFactory labelProvider = new LabelPatternProvider(this);

    private final TranslationTableModel translationModel;

    private final LocalizedEditor listener = new LabelPatternSettingsAccess(this);

    private final LazyHolder tableHolder = new LazyHolder();

    private final BooleanBinding tableModel;

    private final RecordRepository design;

    private final TranslationTableKey option;

    /**
     * Governs both canCommit and the label state, while the superclass and the pattern table get
     * parentEnabled.
     */
    final ModelContext enabledState;

    private final ModelContext parentEnabled;

    /**
     * Read on each call, so isAutoApply and isDesignMode always give its current value.
     */
    private final Supplier<Boolean> valueFlag;

    final LabelPatternTableModel patternTable;

    /**
     * null until update runs; the row source and the pre action read it directly.
     */
    TranslationTable currentOption;

    LabelPatternEditor(CommandBus service,
                       TranslationTableModel translationModel, RecordRepository design,
                       TranslationTableKey option, ModelContext enabledState, ModelContext parentEnabled,
                       Supplier<Boolean> valueFlag, Configuration configuration) {

        super(translationModel, parentEnabled);

        this.service = service;

        this.translationModel = translationModel;
        this.design = design;
        this.option = option;

        this.enabledState = enabledState;
        this.parentEnabled = parentEnabled;

        this.valueFlag = valueFlag;

        this.tableModel = new LabelPatternState(this,
                this, this.enabledState);
        this.patternTable = new LabelPatternTableModel(this, parentEnabled);

        // Registers the holder that getPatternTable asks for the row data source.
        this.register(this.tableHolder);

        this.preModel = new LabelPatternPreModel(this, configuration);
        this.postModel = new LabelPatternPostModel(this,
                this, this.patternTable, configuration);
    }

    public BooleanBinding getLabelModel() {

        return this.tableModel;
    }

    public DataSource getPatternTable() {

        // The holder builds the binding from labelProvider; the cast assumes that binding is a
        // DataSource.
        return (DataSource) this.tableHolder.get(this.labelProvider);
    }

    public LocalizedEditor getChangeListener() {

        return this.listener;
    }

    public ButtonAction getPreModel() {

        return this.preModel;
    }

    public ButtonAction getPostModel() {

        return this.postModel;
    }

    @Override
    public void update() {

        // Loads by design and key, the same pair that delete sends.
        LoadTranslationTableCommand task = this.service
                .execute(new LoadTranslationTableCommand(this.design, this.option));

        this.currentOption = task.getResult();

        // A freshly loaded table has no pending edits; listeners then reread currentOption.
        this.setDirty(false);

        this.fireChanged();
    }

    public boolean isAutoApply() {

        // Same supplier as isDesignMode, so the two methods always agree.
        return this.valueFlag.get();
    }

    /** Whether the table is edited in the design (its label and names) rather than maintained (its rules). */
    public boolean isDesignMode() {

        return this.valueFlag.get();
    }

    @Override
    public void applyChange(boolean autoApply) {

        // Sends the edited currentOption itself, whereas load and delete work from the design and
        // the key.
        SaveTranslationTableCommand task = this.service
                .execute(new SaveTranslationTableCommand(this.currentOption, autoApply));

        // Later edits must apply to the saved table that came back.
        this.currentOption = task.getResult();

        this.setDirty(false);

        // Clears the list's cache so the next read loads the saved state, for example a changed
        // label.
        this.translationModel.reload();

        this.fireChanged();
    }

    @Override
    public boolean isModified() {

        return true;
    }

    @Override
    public boolean canCommit() {

        // The editor's enabled context, not the parent context it was built with, decides whether
        // a commit is allowed.
        return this.enabledState.isActive();
    }

    @Override
    public void delete(boolean autoApply) {

        // Only runs the command; the caller must call afterDeletion to refresh the list.
        this.service.execute(new DeleteTranslationTableCommand(this.design, this.option, autoApply));
    }

    @Override
    public void afterDeletion() {

        this.translationModel.reload();

        this.fireChanged();
    }
}
