/*
 * Table model for item fields with two columns, name and data type, whose headers come from the
 * selector's COLUMN_NAMES. Locked fields are shown read-only and grayed out, and no cell can be
 * edited while the selector is not modifiable. Each edit writes back into the field and then calls
 * the selector's onItemsChanged, the same call refresh makes.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.RowTableModel;
import com.misalia.app.common.model.ItemField;
import com.misalia.core.data.value.DataType;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.ui.text.Texts;

class ItemTableModel extends RowTableModel<ItemField>
{
  final TreeNodeSelector model;

  public ItemTableModel(TreeNodeSelector model)
  {
    super(model.COLUMN_NAMES);
    this.model = model;
  }

  @Override
  public Object getValue(ItemField obj, int col)
  {
    switch(col)
    {
      case 0:
        return Texts.toText(obj.getName());

      case 1:
        return DataType.of(obj);
    }
    // Any column other than 0 or 1 is rejected with IllegalArgumentException, here and in the two
    // methods below.
    throw new IllegalArgumentException((new StringBuilder()).append("Column Index [").append(col).append("] not defined.").toString());
  }

  @Override
  public boolean isReadOnly(ItemField obj)
  {
    return obj.isLocked();
  }

  @Override
  public boolean isGrayedOut(ItemField obj)
  {
    return obj.isLocked();
  }

  @Override
  public boolean isCellEditable(ItemField obj, int col)
  {
    if(!model.isModifiable())
      return false;
    switch(col)
    {
      case 0:
        return !obj.isLocked();

      case 1:
        return !obj.isLocked();
    }
    throw new IllegalArgumentException((new StringBuilder()).append("Column Index [").append(col).append("] not defined.").toString());
  }

  @Override
  public void setValue(ItemField obj, int col, Object v)
  {
    switch(col)
    {
      case 0:
        // The typed text is parsed into an Identifier before it is stored as the field's name.
        obj.setName(Identifier.parse((String)v));
        break;

      case 1:
        obj.setDataType((DataType)v);
        break;

      default:
        throw new IllegalArgumentException((new StringBuilder()).append("Column Index [").append(col).append("] not defined.").toString());
    }
    model.onItemsChanged();
  }

  public void refresh()
  {
    model.onItemsChanged();
  }
}
