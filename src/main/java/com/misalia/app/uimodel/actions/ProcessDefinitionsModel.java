package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DeferredSelectTask;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.command.design.TableRepaintTask;
import com.misalia.app.uimodel.view.ViewContext;
import com.misalia.basis.model.types.Reference;
import com.misalia.client.command.CommandBus;

import java.util.Collections;
import java.util.List;

/**
 * Holds the process definitions of the current input and creates one form editor per definition.
 */
public final class ProcessDefinitionsModel extends PropertyOwner {

  final ViewContext context;
  private RecordRepository definition;
  List<Reference<ProcessDefId>> definitions;

  private final LazyHolder selectionModel = new LazyHolder();
  private final BindingFactory listProvider = new DefinitionListProvider(this);

  private final SelectDefinitionAction selectAction = new SelectDefinitionAction(this);

  public ProcessDefinitionsModel(final ViewContext context, final ModelContext model, final ModelScope scope) {
    super(context, model, scope);
    this.context = context;
    register(selectionModel);
  }

  public ListBinding getDefinitionList() {
    return (ListBinding)selectionModel.get(listProvider);
  }

  public PackageFormModel createFormEditor(final ProcessDefId processDef) {
    // The editor gets the repository cached by the last load; before any load that field is null.
    PackageFormModel model = new PackageFormModel(getCommandBus(), this,
                                                  definition, context.getEntryHolder(), processDef, getModelContext());
    // The editor loads its package at once, so callers get a populated model.
    model.update();
    return model;
  }

  public DeferredSelectTask getDefinitionChooser() {
    return selectAction;
  }

  protected void loadDefinition(final Object input) {
    definition = (RecordRepository) input;

    // Outside design mode no command runs and the list stays empty.
    if (context.isDesignEnabled()) {
      TableRepaintTask task = getCommandBus().execute(new TableRepaintTask(definition));

      definitions = task.getDefinitions();
    }
    else definitions = Collections.emptyList();
  }

  /** Follows the scope's application from now on (its factory starts the model). */
  public void start() {
    synchronize();
  }

  /** Another application is open: the editors load from it, and its definitions are read when next asked for. */
  @Override
  protected void onTargetChanged(final Object target) {
    definition = (RecordRepository) target;
    definitions = null;
  }

  /** The session's command bus, the Manager model's. */
  CommandBus getCommandBus() {
    return context.getCommandBus();
  }

  /** The open application, which the scope gives. */
  Object getInput() {
    return getTargetValue();
  }

  /** Reads the definitions of the current input again (after one was applied or deleted). */
  void reload() {
    loadDefinition(getInput());
    notifyChanged();
  }

  final List<Reference<ProcessDefId>> getDefinitions() {
    // A null list means not loaded; the first read loads from the current input, and an empty list
    // is not loaded again.
    if (definitions == null) loadDefinition(getInput());
    return definitions;
  }

}
