/*
 * Adapts a PermissionEditor's loaded permission to a localized-text editor. The key and the texts
 * are derived from the permission on each call. The key is fixed: setKey ignores its input and
 * isKeyEditable is false. Text changes are written into the permission and reported through
 * markModified. Editability and locales come from the editor.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.core.i18n.text.AbstractLocalizedEditor;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.text.TextKey;

import java.util.Locale;

final class PermissionSettingsAccess extends AbstractLocalizedEditor {

    final PermissionEditor owner;

    PermissionSettingsAccess(PermissionEditor owner) {

        super();

        this.owner = owner;
    }

    @Override
    public TextKey getKey() {

        // Built from getEntry on each call, so it follows whatever object update or a save last
        // put in place.
        return TextKey.of(this.owner.getEntry());
    }

    public void setKey(TextKey type) {
    }

    public boolean isKeyEditable() {

        return false;
    }

    public LocalizedString getTexts() {

        return LocalizedString.of(this.owner.getEntry());
    }

    public void setTexts(LocalizedString change) {

        // Changes the permission in place; markModified then tells the editor that there are edits
        // to save.
        this.owner.getEntry().setTexts(change);

        this.owner.markModified();
    }

    public boolean isEditable() {

        return this.owner.isEditable();
    }

    public boolean isRequired() {

        return false;
    }

    public Locale[] getLocales() {

        return this.owner.getLocales();
    }
}
