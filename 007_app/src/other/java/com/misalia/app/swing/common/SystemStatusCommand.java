/*
 * Fetches a system status report through a converter and shows it as text in a dialog, for
 * logged-in users only. perform builds an empty request, lets the converter return a filled one,
 * formats its entries, and disposes the dialog once setVisible returns.
 */
package com.misalia.app.swing.common;

import com.misalia.api.action.AbstractApiActionConverter;
import com.misalia.app.common.action.ActionBase;
import com.misalia.app.remote.api.system.SystemStatusRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.util.format.TextFormatter;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import javax.swing.JFrame;

public final class SystemStatusCommand extends ActionBase {
    private final JFrame frame;
    private final ApplicationModel model;
    private final CaptionBundle captions;
    private final AbstractApiActionConverter statusSource;

    SystemStatusCommand(JFrame frame,
                           ApplicationModel model,
                           AbstractApiActionConverter statusSource) {
        this.frame = frame;
        this.model = model;
        this.captions = CaptionBundles
                .of(Captions.class);
        this.statusSource = statusSource;
    }

    @Override
    public boolean isExecutable() {
        // The base class is asked first, so a logged-in user still cannot run the command while
        // the base class reports it as not executable.
        if (!super.isExecutable()) {
            return false;
        }
        return model.isLoggedIn();
    }

    /**
     * Requests the system status and shows it in a dialog.
     */
    public final void perform() {
        SystemStatusRequest request = new SystemStatusRequest();
        // The status is read from the object the converter returns, not from the request built
        // above; the cast throws ClassCastException if that object has another type.
        request = (SystemStatusRequest) statusSource.convert(request);
        String message = TextFormatter.format(request.getStatus().getEntries());
        TextViewDialog dialog = new TextViewDialog(
                frame, captions, "dialog.title.system.status", null, message,
                false);
        dialog.setVisible(true);
        dialog.dispose();
    }
}
