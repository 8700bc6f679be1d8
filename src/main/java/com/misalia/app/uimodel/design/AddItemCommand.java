/*
 * A model command that lets the user add an item. The wizard is shown with the document's item
 * tables, and on confirmation an AddItemEdit runs through the owner's editor. The owner then takes
 * the edited document, listeners are told, and the created element is published as the selected
 * item table. The wizard must be supplied through add before the command runs.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ModelCommand;
import com.misalia.app.document.model.element.DesignDocument;
import com.misalia.app.document.model.element.DesignElement;
import com.misalia.app.edit.command.design.AddItemEdit;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.core.data.value.DataType;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.model.types.Reference;

import java.util.List;

public class AddItemCommand extends ModelCommand
{
 
  private ItemWizard filter;
  final TreePanelContext owner;

  public AddItemCommand(TreePanelContext owner)
  {
    super();
    this.owner = owner;
  }

  public void add(ItemWizard filter)
  {
	this.filter = filter;
  }

  @Override
  public boolean isExecutable()
  {
    return owner.pathFactory.isAvailable();
  }

  protected void perform()
  {
    List groups = owner.document.getItemTables();
    // Nothing is added when show returns false. add must be called before this runs.
    if(filter.show(groups))
    {
      addItem(filter.getName(), filter.getDataType(), filter.getReference());
    }
  }

  private void addItem(Identifier selection, DataType group, Reference<DesignElement> data)
  {
    // The subject is cast to DesignDocument, so the edit always works on the owner's current
    // subject.
    DesignDocument document = (DesignDocument)owner.getSubject();
    AddItemEdit command = owner.getEditor().execute(new AddItemEdit(document, selection, group, data.get()));
    // The edit returns the document it produced, and it replaces the owner's document so that
    // later reads see the new item.
    owner.document = command.getDocument();
    owner.fireChanged();
    owner.parentPanel.publish(PermissionEvent.DESIGN_ITEM_TABLE_SELECTED, command.getCreatedElement());
  }

}
