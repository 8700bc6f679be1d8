package com.misalia.app.swing.common;

import com.misalia.basis.core.data.FileLocation;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.core.data.LocalizedValue;
import com.misalia.basis.core.data.TitleKey;

/**
 * Receives the values entered in the value edit dialog.
 */
public interface SelectionHandler {

    /**
     * Method that is called when the user has submitted the dialog.
     *
     * @param customTitle     The title entered by the user.
     * @param location        The location built from the entered name.
     * @param localizedTitle  The item selected from the title list, or <code>null</code>.
     * @param dataSourceValue The value selected from the value list, or <code>null</code>.
     */
    void handle(TitleKey customTitle, FileLocation location,
        LocalizedValue<? extends Localizable> localizedTitle, Object dataSourceValue);
}
