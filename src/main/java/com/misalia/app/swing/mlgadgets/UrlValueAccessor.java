/*
 * Adapter that exposes the model's URL as an observable value; reads and writes go through
 * ServerUrlSettings, so its editable guard and normalization apply.
 */
package com.misalia.app.swing.mlgadgets;

class UrlValueAccessor implements com.misalia.app.common.ui.ObservableValue
{
    UrlValueAccessor(ServerUrlSettings owner)
    {
        super();
        this.owner=owner;
    }

    final ServerUrlSettings owner;

    @Override public boolean isEditable()
    {
        return owner.editable;
    }

    public void setUrl(String newUrl)
    {
        owner.setUrl(newUrl);
    }

    public String getUrl()
    {
        return owner.getUrl();
    }

    public void setValue(Object newValue)
    {
        // A non-String value fails the cast with ClassCastException; null passes through to
        // setUrl.
        setUrl((String)newValue);
    }

    public Object getValue()
    {
        return getUrl();
    }

}
