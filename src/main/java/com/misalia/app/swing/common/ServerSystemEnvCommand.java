/*
 * Controls the dialog for the server's environment. It gives an English and a Japanese title, is
 * enabled only when the base check passes and a user is logged in, and builds its request through
 * the task factory that the caller supplies.
 */
package com.misalia.app.swing.common;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.requests.system.info.InfoRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.markup.LocalizedStrings;

import javax.swing.JFrame;

/**
 * Shows the server environment dialog. It needs the base checks and a login, and the request is
 * filled in by the converter.
 */
public final class ServerSystemEnvCommand extends AbstractDialogController {

    private final LocalizedStrings labels = new LocalizedStrings(new String[][]{
            {"en", "Server System Environment"},
            {"ja", "サーバシステム環境"},
    });
    private final TaskFactory converter;

    ServerSystemEnvCommand(JFrame frame,
                           ApplicationModel model,
                           LocaleContext locale,
                           TaskFactory converter) {
        super(frame, model, locale, false);
        this.converter = converter;
    }


    @Override
    public boolean isExecutable() {
        if (!super.isExecutable()) {
            return false;
        }
        return model.isLoggedIn();
    }

    @Override
    public LocalizedText getProductTitle() {
        return labels;
    }

    @Override
    public InfoRequest createOperation(InfoRequest config) {
        // The client variant returns the request as given; here the request is passed to the task
        // factory, and whatever that call returns becomes the request.
        return converter.execute(config);
    }



}
