/*
 * Value source that reads the owning panel's model footer each time it is asked; TablePanel binds
 * it to a label.
 */
package com.misalia.app.swing.document;

class FooterSource
    extends com.misalia.app.common.ui.ValueSource<String>
{
    final TablePanel owner;

    FooterSource(TablePanel owner)
    {
        this.owner = owner;
    }

    public String getFooterText()
    {
        return owner.dataModel.getFooter();
    }

    @Override
    public Object getValue()
    {
        return getFooterText();
    }
}
