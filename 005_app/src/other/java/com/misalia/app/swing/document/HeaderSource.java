/*
 * Value source that reads the owning panel's model title each time it is asked; TablePanel binds
 * it to the header label.
 */
package com.misalia.app.swing.document;

class HeaderSource
    extends com.misalia.app.common.ui.ValueSource<String>
{
    final TablePanel owner;

    HeaderSource(TablePanel owner)
    {
        this.owner = owner;
    }

    public String getHeaderText()
    {
        return owner.dataModel.getTitle();
    }

    @Override
    public Object getValue()
    {
        return getHeaderText();
    }
}
