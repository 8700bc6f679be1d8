/*
 * Reads the access permission types that listAll(false) returns for one application and keeps the
 * list. Callers read it through getPermissionTypes after execute; before that the getter returns
 * null. CreateAccessPermissionTypeCommand runs this command inline after creating a type, to hand
 * back the new list.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.Logger;

import java.util.List;

/**
 * The Class RetrieveAccessPermissionTypesCommand.
 */
public class RetrieveAccessPermissionTypesCommand
	extends ApplicationCommand2 {

    /** The Constant LOG_CLASS. */
    private static final Class LOG_CLASS = RetrieveAccessPermissionTypesCommand.class;

    /** The Constant LOG. */
    private static final Logger LOG = new Logger(LOG_CLASS);

    /**
     * The result of the access permission type retrieval.
     */
    private List<AccessPermissionTypeItem> permissionTypes;

    /**
     * Default command constructor.
     * 
     * @param application the application
     */
    public RetrieveAccessPermissionTypesCommand (ApplicationId application) {
        // The default-lane constructor leaves lane null, and the lock from getLocks covers the
        // whole application.
        super(application);
    }

    @Override
    public void execute(
        ExecutionContext context) {
        ChangeEvent app = ServiceLocator
            .get(ApplicationService.class)
            .findApplication(application);
        addLogDetail("APPLICATION=" + app.label());
		// Each run replaces the held list rather than adding to it.
		permissionTypes = app.getTypes().listAll(false);
        // The guard skips building the size string when debug logging is off.
        if ( LOG.isDebugEnabled()) {
			LOG.debug("# of Access Permissions: ", Integer.toString( permissionTypes.size()));
        }
    }


    /**
     * Getter method for field permissionTypes.
     * 
     * @return the permissionTypes
     */
    public List<AccessPermissionTypeItem> getPermissionTypes() {
        return permissionTypes;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
            { "en", "Retrieve Access Permission Type List" },
            {
                "ja", "アクセス許可タイプリスト取得" }
        });
    }
 
    @Override
    protected String getLogTarget() {
		// The log target is only the application id, e.g. "A" for application A.
		return "" + application;
    }

}

// EOF
