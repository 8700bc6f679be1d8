/*
 * Value source for one header entry: each read returns the header name at the index fixed at
 * construction, taken from the owning panel's model.
 */
package com.misalia.app.swing.document;

class ColumnNameSource
    extends com.misalia.app.common.ui.ValueSource<String>
{
    final int index;
    final TablePanel owner;

    ColumnNameSource(TablePanel owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    public String getColumnName()
    {
        return owner.dataModel.getHeaderName(index);
    }

    @Override
    public Object getValue()
    {
        return getColumnName();
    }
}
