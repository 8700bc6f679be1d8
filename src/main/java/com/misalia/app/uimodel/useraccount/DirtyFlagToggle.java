/*
 * Toggle that keeps a saved flag and a current flag. setFlags sets both, setSelected changes only
 * the current one and marks the owner modified, and isDirty reports whether the two differ.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.ToggleBase;

final class DirtyFlagToggle extends ToggleBase
{
    /**
     * Example: after setFlags(true), setSelected(false) makes isDirty true; setSelected(true)
     * makes it false again.
     */
    private boolean savedFlag;
    private boolean currentFlag;
    private boolean enabled = true;
    final UserAccountEditModel owner;

    DirtyFlagToggle(final UserAccountEditModel owner,
            final FormGadgetBase l)
    {
        super(l);
        this.owner = owner;
    }

    public void setFlags(final boolean flag)
    {
        this.savedFlag = flag;
        this.currentFlag = flag;
    }

    public void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isDirty()
    {
        return this.savedFlag != this.currentFlag;
    }

    @Override
    public boolean isEnabled()
    {
        // Both flags start false, so the toggle stays disabled until setFlags(true) is called
        // after a successful lookup.
        return enabled && this.savedFlag;
    }

    @Override
    public boolean isSelected()
    {
        return this.currentFlag;
    }

    @Override
    public void setSelected(final boolean enable)
    {
        this.currentFlag = enable;
        this.owner.setModified(true);
        this.owner.fireChanged();
    }
}
