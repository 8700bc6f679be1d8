package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ModelCommand;
import com.misalia.app.common.model.DesignOptions;
import com.misalia.app.document.model.element.DesignDocument;
import com.misalia.app.document.model.element.DesignElement;
import com.misalia.app.edit.command.design.AddDimensionEdit;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.app.uimodel.wizard.DimensionWizard;
import com.misalia.core.data.value.DataType;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.model.types.Reference;
import com.misalia.core.data.value.ReferenceTarget;

import java.util.List;

/**
 * Runs the dimension wizard and, when it is confirmed, adds the dimension through the editor so
 * the change goes through the editor's execute path.
 */
public class AddDimensionCommand extends ModelCommand
{
  private DimensionWizard dimension;
  final TreePanelContext owner;

  public AddDimensionCommand(TreePanelContext owner)
  {
    super();
    this.owner = owner;
  }

  public void setDimensionFilter(DimensionWizard dimension)
  {
	this.dimension = dimension;
  }

  @Override
  public boolean isExecutable()
  {
    // Executable only while the context's path factory reports available.
    return owner.pathFactory.isAvailable();
  }

  protected void perform()
  {
    List design = owner.document.getDimensions();
    List items = owner.document.getItems();
    // The wizard gets the existing items, default options and existing dimensions. Nothing is
    // added when show returns false. setDimensionFilter must be called before this runs.
    if(dimension.show(items, DesignOptions.defaults(), design))
    {
      addDimension(dimension.getName(), dimension.getDataType(), dimension.getReference(), (DesignOptions)dimension.getOptions());
    }
  }

  private void addDimension(Identifier selection, DataType group, Reference<? extends ReferenceTarget> data, DesignOptions options)
  {
    DesignDocument document = (DesignDocument)owner.getSubject();
    // Without a reference, the dimension is added with no linked element.
    DesignElement item = data != null ? (DesignElement)data.get() : null;
    AddDimensionEdit command = (AddDimensionEdit)owner.getEditor().execute(new AddDimensionEdit(document, selection, group, item, options));
    // The edit's resulting document replaces the context's document before listeners are told of
    // the change.
    owner.document = command.getDocument();
    owner.fireChanged();
    // The created element is published last, after the document and listeners are up to date.
    owner.parentPanel.publish(PermissionEvent.DESIGN_DIMENSION_BASIC_INFO_SELECTED, command.getCreatedElement());
  }
}
