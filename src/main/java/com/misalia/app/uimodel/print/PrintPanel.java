package com.misalia.app.uimodel.print;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.core.entity.ref.ApplicationInfo;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.display.RecordPickerViewModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.client.session.TaskFactory;

import java.util.Locale;

/**
 * The notices panel of the contributor's process panel: the notices of the application for the
 * signed-in account (a {@link RecordPickerViewModel}), with the locale they are shown in.
 */
public final class PrintPanel extends com.misalia.app.uimodel.process.ProcessPanelModel {

    private final Locale locale;

    public PrintPanel(TaskFactory session, PropertyOwner owner, ApplicationInfo application, Locale locale,
            LocaleContext captions) {
        super(session, owner, (RecordRepository) application, session.getAccount(), captions);
        this.locale = locale;
    }

    /** Loads the notices. */
    public void load() {
        initialize();
    }

    /** The locale that the notices are shown in. */
    public Locale getLocale() {
        return locale;
    }
}
