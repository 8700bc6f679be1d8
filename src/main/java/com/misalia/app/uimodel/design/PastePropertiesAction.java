package com.misalia.app.uimodel.design;

import java.awt.Toolkit;
import java.io.Reader;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.mlgadgets.FormUtil;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.basis.util.io.IoUtil;

/**
 * Sets the property values of the selected member from the tab-separated lines in the system
 * clipboard, as {@link CopyPropertiesAction} puts them there.
 */
final class PastePropertiesAction extends EnabledAction {

    final MemberPropertyTableModel properties;

    PastePropertiesAction( MemberPropertyTableModel properties ) {
        super();
        this.properties = properties;
    }

    @Override
    protected void perform() {
        Reader text = FormUtil.readClipboard( Toolkit.getDefaultToolkit().getSystemClipboard(), Notifier.DEFAULT );
        if( text != null ) {
            properties.fromText( IoUtil.readAll( text ) );
        }
    }

    @Override
    public boolean isEnabled() {
        return properties.getMember() != null && !properties.getMember().isLocked();
    }
}
