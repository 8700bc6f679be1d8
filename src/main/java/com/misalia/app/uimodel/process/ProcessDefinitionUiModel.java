/*
 * Edits one process definition: built with the admin model, the command bus, a repository and a
 * definition id, it loads the ProcessDefinition for that id through LoadDefinitionCommand. It
 * offers the definition as a selectable list through a DefinitionModelProvider binding kept in its
 * own LazyHolder. SaveDefinitionAction writes the definition back and then reloads the admin
 * catalog. The definition list is empty until loadSelectedDefinition has run, and the admin
 * model's createDefinitionModel calls it before returning.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.domain.process.records.ProcessVariant;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.logic.process.commands.LoadDefinitionCommand;
import com.misalia.basis.model.item.ListItem;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.command.CommandBus;

/**
 * A UI driven edit model for a process definition.
 */
public final class ProcessDefinitionUiModel extends PropertyOwner {
  private static final Class modelClass = ProcessDefinitionUiModel.class;
  private static final Logger logger = new Logger(modelClass);

  private final BindingFactory modelFactory = new DefinitionModelProvider(this);

  final ProcessAdminUiModel adminModel;
  final CommandBus executor;

  private final RecordRepository context;
  private final ProcessDefId definitionContext;
  private final LazyHolder cache = new LazyHolder();
  private final ValueModel<ListItem<ProcessVariant>> definitions;
  private final ButtonAction saveAction = new SaveDefinitionAction(this);

  /**
   * Null until loaded; after a save it holds the object the save command returned.
   */
  ProcessDefinition selectedDefinition;

  public ProcessDefinitionUiModel(ProcessAdminUiModel adminMod, ModelContext context,
      CommandBus executor, RecordRepository search, ProcessDefId key) {
    super(context);
    this.adminModel = adminMod;
    this.executor = executor;
    this.context = search;
    this.definitionContext = key;
    // Registered before the value model below fetches its binding from the cache.
    register(this.cache);
    this.definitions = new ListValueModel(this, this.createDefinitionSource());
  }

  public ValueModel<ListItem<ProcessVariant>> getDefinitions() {
    return definitions;
  }

  @SuppressWarnings("unchecked")
  private ListBinding<ListItem<ProcessVariant>> createDefinitionSource() {
    return (ListBinding<ListItem<ProcessVariant>>) cache.get(modelFactory);
  }

  public ButtonAction getSaveAction() {
    return saveAction;
  }

  /**
   * Loads the definition for the given id.
   */
  public void load() {
    loadSelectedDefinition();
  }

  /**
   * Loads the definition for the given id.
   */
  public void loadSelectedDefinition() {
    // Each call replaces the held definition with a freshly loaded one for the same id.
    selectedDefinition = executor.execute(
        new LoadDefinitionCommand(context, definitionContext)).getResult();
  }
}
