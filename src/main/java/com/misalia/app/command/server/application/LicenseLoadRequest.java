package com.misalia.app.command.server.application;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.application.ApplicationLicense;
import com.misalia.app.data.model.application.LicenseAssignment;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.Collections;

/**
 * The licence editor's load: the licence of the application as the server's catalog gives it,
 * which is the one licence the server has for it; null when the catalog does not list it.
 */
public class LicenseLoadRequest extends ServerOperation {
    private static final long serialVersionUID = 1L;

    private final ApplicationId application;

    private LicenseAssignment result;

    public LicenseLoadRequest(final ApplicationId application) {
        super();
        this.application = application;
    }

    @Override
    public void execute(final ExecutionContext context) {
        result = assignmentOf(application);
    }

    /** The application's licence as the catalog lists it now; null for an application it does not list. */
    static LicenseAssignment assignmentOf(final ApplicationId application) {
        for (final ApplicationEntry entry : ServiceLocator.lookup(ApplicationService.class).listAll()) {
            if (ObjectUtil.equal(entry.applicationId, application)) {
                final ApplicationLicense license = entry.license;
                return new LicenseAssignment(entry, Collections.singletonList(license), license);
            }
        }
        return null;
    }

    public LicenseAssignment getResult() {
        return result;
    }

    @Override
    protected LocalizedText getDescription() {
        return MultilingualText.of(new String[][]{
                {"en", "Retrieve Application License"},
                {"ja", "アプリケーションライセンス取得"}
        });
    }
}
