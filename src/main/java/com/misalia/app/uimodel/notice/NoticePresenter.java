package com.misalia.app.uimodel.notice;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.core.model.config.AppId;
import com.misalia.base.data.DataStore;
import com.misalia.basis.text.captions.AppContext;

/**
 * The notices that the notice action shows for a screen's model: those of the application of the
 * configuration for the account of the store, loaded through the model's command bus.
 */
public class NoticePresenter extends NoticeModel {

    /** The application of the session that the notices are shown in. */
    private final com.misalia.app.domain.model.core.AppId session;

    public NoticePresenter(com.misalia.app.domain.model.core.AppId session, FormGadgetBase source,
            AppId configuration, DataStore store, AppContext context) {
        super(source.getFormModel(), source, configuration, store, context);
        this.session = session;
    }

    public com.misalia.app.domain.model.core.AppId getSession() {
        return session;
    }
}
