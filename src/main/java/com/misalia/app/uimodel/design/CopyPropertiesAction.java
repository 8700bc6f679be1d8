package com.misalia.app.uimodel.design;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import com.misalia.app.common.binding.EnabledAction;

/**
 * Copies the property values of the selected member to the system clipboard as tab-separated
 * lines, so that another member takes them with {@link PastePropertiesAction}.
 */
final class CopyPropertiesAction extends EnabledAction {

    final MemberPropertyTableModel properties;

    CopyPropertiesAction( MemberPropertyTableModel properties ) {
        super();
        this.properties = properties;
    }

    @Override
    protected void perform() {
        StringSelection text = new StringSelection( properties.toText() );
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents( text, text );
    }

    @Override
    public boolean isEnabled() {
        return properties.getMember() != null;
    }
}
