/*
 * Dialog controller for the client system environment: it supplies a title in two locales and
 * passes the request through createOperation unchanged.
 */
package com.misalia.app.swing.common;

import com.misalia.app.requests.system.info.InfoRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.markup.LocalizedStrings;

import javax.swing.JFrame;

public final class ClientSystemEnvCommand extends AbstractDialogController {

    /**
     * Title text keyed by locale code; only English and Japanese entries exist.
     */
    private final LocalizedStrings labels = new LocalizedStrings(new String[][]{
            {"en", "Client System Environment"},
            {"ja", "クライアントシステム環境"},
    });

    ClientSystemEnvCommand(JFrame frame,
                           ApplicationModel model,
                           LocaleContext locale) {
        super(frame, model, locale, true);
    }


    @Override
    public LocalizedText getProductTitle() {
        // Returns the same label object on every call.
        return this.labels;
    }

    @Override
    public InfoRequest createOperation(InfoRequest config) {
        // Not sent: the request collects the client's own environment.
        return config;
    }



}
