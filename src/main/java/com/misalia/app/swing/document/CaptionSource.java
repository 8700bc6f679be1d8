/*
 * Value source that reads the owning panel's model caption each time it is asked; TablePanel binds
 * it to the summary label.
 */
package com.misalia.app.swing.document;

class CaptionSource
    extends com.misalia.app.common.ui.ValueSource<String>
{
    final TablePanel owner;

    CaptionSource(TablePanel owner)
    {
        this.owner = owner;
    }

    public String getCaption()
    {
        return owner.dataModel.getCaption();
    }

    @Override
    public Object getValue()
    {
        return getCaption();
    }
}
