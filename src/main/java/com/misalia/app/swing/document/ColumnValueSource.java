/*
 * Value source for one header entry: each read returns the header value at the index fixed at
 * construction, taken from the owning panel's model.
 */
package com.misalia.app.swing.document;

class ColumnValueSource
    extends com.misalia.app.common.ui.ValueSource<String>
{
    final int index;
    final TablePanel owner;

    ColumnValueSource(TablePanel owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    public String getColumnValue()
    {
        return owner.dataModel.getHeaderValue(index);
    }

    @Override
    public Object getValue()
    {
        return getColumnValue();
    }
}
