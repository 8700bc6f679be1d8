/*
 * Pastes clipboard records into the owner's dimension through a record sink that honors the
 * owner's merge mode. Pasting is allowed only when the base check passes and the owner is not
 * locked and has the right to edit an existing dimension or to create a new one.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.data.DimensionRecordSink;
import com.misalia.app.common.mlgadgets.PasteGadget;
import com.misalia.base.context.AccountStore;
import com.misalia.base.util.csv.RecordSink;

import java.awt.Toolkit;

class ClipboardPaster extends PasteGadget {

    final DimensionUiModel owner;

    public ClipboardPaster(DimensionUiModel owner, AccountStore settings) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), owner, settings);
        this.owner = owner;
    }

    @Override
    protected boolean canPaste() {
        if (!super.canPaste()) {
            return false;
        } else if (owner.isLocked()) {
            return false;
        } else if (owner.isExisting() && !owner.canEdit()) {
            return false;
        } else if (!owner.isExisting() && !owner.canCreate()) {
            return false;
        } else {
            // For example, an existing dimension that may be edited but has overwriting disabled
            // gives false, while a new dimension with create rights gives true.
            return owner.overwriteAllowed || !owner.isExisting();
        }
    }

    @Override
    protected RecordSink createPasteSource() {
        return new DimensionRecordSink(owner.getDimension(), owner.getFormat(), owner.mergeMode, status);
    }

}
