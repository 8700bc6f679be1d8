/*
 * ValueHolder over a Labelled target, held only through a WeakReference so the accessor does not
 * keep the target reachable. Values travel as Strings: getValue converts the label with
 * Charsets.toText, and setValue wraps a String with Label.of. Once the target has been collected,
 * isEditable gives false, getValue gives null, and writes are ignored.
 */
package com.misalia.app.common.mlgadgets;

import java.lang.ref.WeakReference;

import com.misalia.app.common.list.ValueHolder;
import com.misalia.basis.label.Label;
import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.util.lang.Charsets;

class WeakLabelAccessor
    implements ValueHolder
{
    WeakLabelAccessor(Labelled target) {
        ref = new WeakReference<Labelled>(target);
    }

    @Override
    public boolean isEditable()
    {
        Labelled value = ref.get();
        return value != null ? value.isEditable() : false;
    }

    public final String getLabel()
    {
        Labelled value = ref.get();
        return value != null ? Charsets.toText(value.label()) : null;
    }

    public final void setLabel(String value)
    {
        Labelled target = ref.get();
        // Writes are dropped silently when the target is gone or is not editable.
        if (target == null)
            return;
        if (!target.isEditable())
            return;
        else
            target.setLabel(Label.of(value));
    }

    @Override
    public void setValue(Object value)
    {
        // Any non-String value fails this cast with a ClassCastException.
        setLabel((String)value);
    }

    @Override
    public Object getValue()
    {
        return getLabel();
    }

    private WeakReference<Labelled> ref;
}
