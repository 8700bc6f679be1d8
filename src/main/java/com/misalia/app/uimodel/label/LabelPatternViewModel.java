/*
 * Drives the label pattern screen. The user picks a label category from the list loaded by
 * loadOptions, and setTable opens that category's table through the command bus. The table and its
 * linked flag are the shared state read by the activate, release and create commands, the
 * clipboard copy and paste actions, the translation source and the rows binding. Each path that
 * opens or changes the table replaces table and linked, clears the modified flag and fires a
 * change. The options list and the rows binding are resolved lazily through the registered holder.
 */
package com.misalia.app.uimodel.label;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.ChoiceValueModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.logic.command.label.LoadCategoriesCommand;
import com.misalia.app.logic.command.label.OpenTableCommand;
import com.misalia.app.model.entity.label.LabelCategory;
import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.data.choice.Choice;
import com.misalia.core.i18n.translation.TranslationSource;
import com.misalia.basis.util.text.Strings;
import com.misalia.client.command.CommandBus;

import java.util.Collections;
import java.util.List;

public final class LabelPatternViewModel extends PropertyOwner {
    public LabelPatternViewModel(
            CommandBus bus
            , RecordRepository repository
            , ServerUrlWindow source
            , Configuration configuration)
    {
        this.bus = bus;
        this.repository = repository;
        this.source = source;
        // labelPatternModel is set first; TableValueSource reads it whenever the rows source is
        // built.
        labelPatternModel = new LabelPatternTableModel(this, getModelContext());
        register(holder);
        // choiceValue wraps the options binding resolved through the holder, which is already
        // registered at this point.
        choiceValue = new ChoiceValueModel(this, getOptionsList());
        clipboardCopy = new OptionsClipboardCopy(this, configuration);
        // copyTask is assigned last, so TableValueSource.getKey returns null until then. This view
        // model is passed both as the view model and as the owner that run marks modified.
        copyTask = new OptionsCopyTask(this, this, labelPatternModel, configuration);
    }

    public ValueModel<Choice<LabelCategory>> getChoiceValue() {
        return choiceValue;
    }

    public BooleanBinding getPreLabelToggle() {
        return preLabelToggle;
    }

    public BooleanBinding getPostLabelToggle() {
        return postLabelToggle;
    }

    final List<Choice<LabelCategory>> getOptions() {
        return options;
    }

    public TranslationSource getOptionsSelection() {
        return selection;
    }

    public com.misalia.framework.ui.action.ActionSource getClipboardCopy() {
        return clipboardCopy;
    }

    public com.misalia.framework.ui.action.ActionSource getCopyTask() {
        return copyTask;
    }

    /**
     * A table counts only once it is stored; an unsaved table object gives false.
     */
    public boolean hasTable() {
        if (table == null) {
            return false;
        }

        return table.isStored();
    }

    /**
     * Gives the same result as isTableLinked: false with no table, otherwise the linked flag.
     */
    public boolean isLinked() {
        if (table == null) {
            return false;
        }
        return linked;
    }

    final boolean isTableLinked() {
        if (table == null) {
            return false;
        }
        return linked;
    }

    final boolean isTableLocked() {
        if (table == null) {
            return false;
        }
        // Both lock checks give false when no table is open, so isTableLocked and isTableUnlocked
        // are not complements in that case.
        return table.isLocked();
    }

    final boolean isTableUnlocked() {
        if (table == null) {
            return false;
        }
        return !table.isLocked();
    }

    private void replaceTable(boolean release) {
        if (!isTableLinked()) {
            throw new IllegalArgumentException("Table type not editable!!");
        }

        createTable(table.getCategory(), release);
    }

    public ButtonAction getActivateCommand() {
        return activateCommand;
    }

    public ButtonAction getReleaseCommand() {
        return releaseCommand;
    }

    /**
     * A table may be stored for the participant while one is open and the participant's own copy
     * of it is linked, and the model may be changed.
     */
    final boolean canCreate() {
        // Example: an open, linked table in a writable model gives true; once ReleaseCommand sets
        // linked to false, it gives false.
        return table != null && isTableLinked() && isWritable();
    }

    public ButtonAction getCreateCommand() {
        return createCommand;
    }

    private void createTable(LabelCategory category, boolean release) {
        OpenTableCommand command = new OpenTableCommand(
                repository
                , category
                , source
                , release
        );

        command = bus.execute(command);

        table = command.getResult();
        // Here linked comes from the command result, whereas the three commands set it to a fixed
        // value.
        linked = command.isLinked();

        // A freshly opened table has no unsaved edits, so modified is cleared before listeners are
        // notified.
        setModified(false);
        fireChanged();
    }

    /* attempt setting the table. */
    void setTable(Choice<LabelCategory> value) {
        // Nothing happens when both are null, or when the chosen category equals the open table's
        // category, so reselecting the current option does not reopen it.
        if (value == null && table == null) {
           return;
        }
        if (value != null && table != null && Strings.equal(value.getValue(), table.getCategory())) {
            return;
        }

        if (value == null) {
            // Clearing the choice drops the table and link without a bus call; the modified flag
            // is left as it was.
            table = null;
            linked = false;
            fireChanged();
        } else {
            // Opening from the choice list always passes false as the release argument.
            createTable(value.getValue(), false);
        }
    }

    public ListBinding getOptionsList() {
        return (ListBinding) holder.resolve(tableFactory);
    }

    public DataSource getOptionsBinding() {
        return (DataSource) holder.resolve(listFactory);
    }

    public void loadOptions() {
        LoadCategoriesCommand command = new LoadCategoriesCommand(repository);

        // The loaded categories replace options before listeners are notified.
        options = getCommandBus().execute(command).getResult();

        fireChanged();
    }

    public RecordRepository getRepository() {
        return repository;
    }

    public ServerUrlWindow getSource() {
        return source;
    }

    public CommandBus getCommandBus() {
        return bus;
    }

    final CommandBus bus;

    final RecordRepository repository;

    final ServerUrlWindow source;

    final LabelPatternTableModel labelPatternModel;

    /**
     * Current table, null when no category is chosen; written by setTable, createTable and the
     * three commands.
     */
    LabelTable table;

    /**
     * Set to true by ActivateCommand and CreateCommand, to false by ReleaseCommand and when the
     * choice is cleared, and taken from the command result in createTable.
     */
    boolean linked;

    private final ButtonAction activateCommand = new ActivateCommand(this);

    private final ButtonAction releaseCommand = new ReleaseCommand(this);

    private final ButtonAction createCommand = new CreateCommand(this);

    /**
     * tableFactory builds the options choice list, and listFactory below builds the table rows
     * source.
     */
    private final BindingFactory tableFactory = new OptionsBindingFactory(this);

    private final BindingFactory listFactory = new TableBindingFactory(this);

    private final AbstractTableClipboard clipboardCopy;

    final AbstractCopyTask copyTask;

    private final TranslationSource selection = new OptionsSelection(this);

    private final LazyHolder holder = new LazyHolder();

    /**
     * Empty until loadOptions runs.
     */
    private List<Choice<LabelCategory>> options = Collections.emptyList();

    private final PreLabelToggle preLabelToggle = new PreLabelToggle(this, this);

    private final PostLabelToggle postLabelToggle = new PostLabelToggle(this, this);

    private final ValueModel choiceValue;

    public static final String PRE_LABEL_PATTERN = "Pre Label Pattern";

    public static final String POST_LABEL_PATTERN = "Post Label Pattern";
}
