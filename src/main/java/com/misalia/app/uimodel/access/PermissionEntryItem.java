package com.misalia.app.uimodel.access;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.Locale;

/**
 * The editor's current entry as its page's bar shows it: its label, which stays, and its names,
 * edited while the editor may be. Nothing before the editor has loaded an entry.
 */
class PermissionEntryItem implements Labelled, Named {

    final AccessEditor owner;

    PermissionEntryItem(AccessEditor owner) {
        this.owner = owner;
    }

    @Override
    public Label label() {
        return owner.result == null ? null : owner.result.label();
    }

    /** A type keeps its label. */
    @Override
    public void setLabel(Label label) {
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public LocalizedString getName() {
        return owner.result == null ? null : owner.result.getSource();
    }

    @Override
    public void setName(LocalizedString name) {
        owner.getNameHolder().setValue(name);
    }

    @Override
    public Locale[] getLocales() {
        return owner.getLocales();
    }

    @Override
    public boolean isEnabled() {
        return owner.result != null && owner.isEditable();
    }

    @Override
    public boolean hasPendingChange() {
        return false;
    }

    @Override
    public String toString() {
        return owner.result == null ? "" : String.valueOf(owner.result.label());
    }
}
