package com.misalia.app.command.server.application;

import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.common.contract.LicenseSystem;
import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.app.data.model.application.LicenseAssignment;
import com.misalia.app.domain.system.model.SystemRecord;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;

/**
 * The licence editor's apply: the server takes an assignment only while its system licence holds
 * a contract signed by the maker, and only of a licence that it has for the application; the
 * assignment as it then stands comes back. The flag is the editor's.
 */
public class ScopeVariant extends ServerOperation {
    private static final long serialVersionUID = 1L;

    private final LicenseAssignment assignment;

    private LicenseAssignment result;

    public ScopeVariant(final LicenseAssignment assignment, final boolean forMove) {
        super();
        this.assignment = assignment;
    }

    @Override
    public void execute(final ExecutionContext context) {
        final SystemRecord record = ServiceLocator.get(UserAccountService.class).getSystemRecord();
        final PermissionCheckerFactory info = record == null ? null : record.getPermissionCheckerFactory();
        final LicenseSystem system = info == null ? null : LicenseSystem.parse(info.toXml());
        if (system == null || !system.hasGrantedContract()) {
            throw new ServerException("The system holds no signed licence that assigns application licences.");
        }
        final LicenseAssignment current =
                LicenseLoadRequest.assignmentOf(assignment.getApplicationEntry().applicationId);
        if (current == null || !current.getLicenses().contains(assignment.getSelectedLicense())) {
            throw new ServerException("The server has no such licence for the application.");
        }
        result = current;
    }

    public LicenseAssignment getResult() {
        return result;
    }

    @Override
    protected LocalizedText getDescription() {
        return MultilingualText.of(new String[][]{
                {"en", "Assign Application License"},
                {"ja", "アプリケーションライセンス割当"}
        });
    }
}
