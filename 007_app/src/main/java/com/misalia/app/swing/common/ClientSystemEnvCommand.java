package com.misalia.app.swing.common;

import com.misalia.app.remote.api.system.SystemEnvironmentRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.core.EnvironmentScope;
import com.misalia.basis.core.LabelSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.locale.text.LocalizedLabels;

import javax.swing.JFrame;

/**
 * Shows the client environment dialog, titled in English or Japanese by locale.
 */
public final class ClientSystemEnvCommand extends AbstractRoleDialog {

    private final LocalizedLabels labels = new LocalizedLabels(new String[][]{
            {"en", "Client System Environment"},
            {"ja", "クライアントシステム環境"},
    });

    ClientSystemEnvCommand(JFrame frame,
                           ApplicationModel model,
                           LocaleContext locale) {
        super(frame, model, locale, true);
    }


    @Override
    public LabelSource getTitle() {
        return this.labels;
    }

    @Override
    public SystemEnvironmentRequest configure(SystemEnvironmentRequest config) {
        // The scope is set on the given request, and the same object is returned.
        config.setScope(EnvironmentScope.CLIENT);
        return config;
    }



}
