package com.misalia.app.uimodel.design;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import com.misalia.app.common.binding.EnabledAction;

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
        Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents( this );
        if( contents == null || !contents.isDataFlavorSupported( DataFlavor.stringFlavor ) ) {
            return;
        }
        try {
            properties.fromText( (String)contents.getTransferData( DataFlavor.stringFlavor ) );
        } catch( UnsupportedFlavorException | IOException e ) {
            throw new IllegalStateException( e );
        }
    }

    @Override
    public boolean isEnabled() {
        return properties.getMember() != null && !properties.getMember().isLocked();
    }
}
