/*
 * Dialog controller for the server environment view. It is available only when the base controller
 * allows it and the model is logged in. Its title is a fixed English and Japanese label pair, and
 * it sends its InfoRequest through the command bus and returns the bus's reply.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.app.requests.system.info.InfoRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.client.command.CommandBus;

import javax.swing.JFrame;

public final class ServerEnvCommand extends AbstractDialogController {
    /**
     * Each row is a language code followed by the text for that language.
     */
    private final LocalizedStrings serverLabels = new LocalizedStrings(new String[][]{new String[]{"en", "Server System Environment"},
        new String[]{"ja", "\u30b5\u30fc\u30d0\u30b7\u30b9\u30c6\u30e0\u74b0\u5883"}});
    private final CommandBus serviceInfo;

    ServerEnvCommand(JFrame frame, ApplicationModel model, BundleLoader captions, CommandBus bus) {
        super(frame, model, captions, false);
        this.serviceInfo = bus;
    }

    @Override
    public boolean isExecutable() {
        if (super.isExecutable()) {
            return this.model.isLoggedIn();
        }
        return false;
    }

    @Override
    public LocalizedText getProductTitle() {
        return this.serverLabels;
    }

    @Override
    public InfoRequest createOperation(InfoRequest request) {
        return this.serviceInfo.execute(request);
    }
}
