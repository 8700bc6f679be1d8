/*
 * FieldValueBinding that reads and writes the LocalizedString name of a Named target, held through
 * a WeakReference so the binding never keeps the target alive. No method uses the BindingNode
 * argument beyond passing it along. FormUtil gives it to MlGadgetsHelper.attachNameModel for the
 * name panel. After the target is collected, reads fall back to fixed defaults and setValue does
 * nothing.
 */
package com.misalia.app.common.mlgadgets;

import java.lang.ref.WeakReference;
import java.util.Locale;

import com.misalia.app.common.binding.FieldValueBinding;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.localization.value.FieldValue;
import com.misalia.framework.ui.binding.BindingNode;

class WeakNameAccessor extends FieldValueBinding
{
    WeakNameAccessor(Named other) {
        ref = new WeakReference<Named>(other);
    }

    public LocalizedString getValue(BindingNode parentCtx)
    {
        Named value = ref.get();
        return value != null ? value.getName() : null;
    }

    public void setValue(BindingNode parentCtx, LocalizedString value)
    {
        Named target = ref.get();
        if (target == null)
            return;
        else
            target.setName(value);
    }

    @Override
    public Locale[] readLocales(BindingNode parentCtx)
    {
        Named value = ref.get();
        // A collected target yields an empty array, not null.
        return value != null ? value.getLocales() : new Locale[0];
    }

    @Override
    public boolean readFlag(BindingNode parentCtx)
    {
        Named value = ref.get();
        return value != null ? value.isEnabled() : false;
    }

    @Override
    public boolean hasPendingChange(BindingNode parentCtx)
    {
        Named value = ref.get();
        // A collected target reports a pending change (true), unlike the false fallback of
        // readFlag.
        return value != null ? value.hasPendingChange() : true;
    }

    @Override
    public void writeValue(BindingNode parentCtx, FieldValue value)
    {
        // value must be a LocalizedString; any other FieldValue fails the cast.
        setValue(parentCtx, (LocalizedString)value);
    }

    @Override
    public FieldValue readValue(BindingNode parentCtx)
    {
        // Returns the name itself, so the LocalizedString serves as the FieldValue.
        return getValue(parentCtx);
    }

    private WeakReference<Named> ref;
}
