package com.misalia.app.swing.common;

import com.misalia.api.action.AbstractApiActionConverter;
import com.misalia.app.remote.api.system.SystemEnvironmentRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.core.LabelSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.locale.text.LocalizedLabels;

import javax.swing.JFrame;

/**
 * Shows the server environment dialog. It needs the base checks and a login, and the request is
 * filled in by the converter.
 */
public final class ServerSystemEnvCommand extends AbstractRoleDialog {

    private final LocalizedLabels labels = new LocalizedLabels(new String[][]{
            {"en", "Server System Environment"},
            {"ja", "サーバシステム環境"},
    });
    private final AbstractApiActionConverter converter;

    ServerSystemEnvCommand(JFrame frame,
                           ApplicationModel model,
                           LocaleContext locale,
                           AbstractApiActionConverter converter) {
        super(frame, model, locale, false);
        this.converter = converter;
    }


    @Override
    public boolean isExecutable() {
        if (!super.isExecutable()) {
            return false;
        }
        return context.isLoggedIn();
    }

    @Override
    public LabelSource getTitle() {
        return labels;
    }

    @Override
    public SystemEnvironmentRequest configure(SystemEnvironmentRequest config) {
        // The converter must return a SystemEnvironmentRequest for this request, or the cast
        // fails.
        return (SystemEnvironmentRequest) converter.convert(config);
    }



}
