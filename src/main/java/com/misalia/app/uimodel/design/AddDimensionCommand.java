package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ModelCommand;
import com.misalia.app.common.mlgadgets.NewItem;
import com.misalia.app.common.mlgadgets.NewItemDialogAction;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.uimodel.admin.PermissionEvent;

/**
 * Asks the dialog for the new custom dimension and, when it is confirmed, creates the dimension on
 * the server ({@link CreateDimensionDefinitionCommand}) and shows its page. Each menu bar built
 * adds its dialog; the one added last asks.
 */
public class AddDimensionCommand extends ModelCommand
{
  private NewItemDialogAction prompt;
  final TreePanelContext owner;

  public AddDimensionCommand(TreePanelContext owner)
  {
    super();
    this.owner = owner;
  }

  public void add(NewItemDialogAction prompt_)
  {
	prompt = prompt_;
  }

  @Override
  public boolean isExecutable()
  {
    // Executable only while the context's path factory reports available.
    return owner.pathFactory.isAvailable();
  }

  protected void perform()
  {
    // Nothing is added when the dialog is cancelled.
    NewItem item = prompt.askItem();
    if(item != null)
    {
      addDimension(item);
    }
  }

  private void addDimension(NewItem item)
  {
    TreeDocument document = owner.getTreeDocument();
    // The new dimension borrows none: the dialog's lists offer no base dimension.
    owner.getEditor().execute(new CreateDimensionDefinitionCommand(document.getApplicationId(), item.getLabel(),
        item.getNames(), null, null));
    // The outline is read again before listeners are told of the change.
    owner.updateView();
    // The created dimension's page is shown last, after the document and listeners are up to date.
    for (TreeItem node : owner.getDocument().getRootItems())
    {
      if (String.valueOf(item.getLabel()).equals(node.getName()))
      {
        owner.parentPanel.publish(PermissionEvent.DESIGN_DIMENSION_BASIC_INFO_SELECTED, node);
        return;
      }
    }
  }
}
