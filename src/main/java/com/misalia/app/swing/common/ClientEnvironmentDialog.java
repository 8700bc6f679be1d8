package com.misalia.app.swing.common;

import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.app.requests.system.info.InfoRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;

import javax.swing.JFrame;

/**
 * Shows the client's own system environment: the request is evaluated here, not sent to the
 * server. The title comes from fixed English and Japanese strings.
 */
public final class ClientEnvironmentDialog extends AbstractDialogController {
    private final LocalizedStrings clientLabels = new LocalizedStrings(new String[][]{new String[]{"en", "Client System Environment"},
        new String[]{"ja", "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u30b7\u30b9\u30c6\u30e0\u74b0\u5883"}});

    ClientEnvironmentDialog(JFrame frame, ApplicationModel model, BundleLoader captions) {
        super(frame, model, captions, true);
    }

    @Override
    public LocalizedText getProductTitle() {
        return this.clientLabels;
    }

    @Override
    public InfoRequest createOperation(InfoRequest request) {
        return request;
    }
}
