package com.misalia.app.csvexport;

import com.misalia.app.domain.model.application.AccessPermissionType;
import com.misalia.app.domain.model.application.Application;
import com.misalia.app.domain.model.application.ApplicationRegistry;
import com.misalia.app.domain.model.application.ServiceContext;
import com.misalia.basis.core.data.Entry;
import com.misalia.basis.core.data.Label;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.execution.Text;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.Logger;

import java.util.List;

/**
 * The Class RetrieveAccessPermissionTypesCommand.
 */
public final class RetrieveAccessPermissionTypesCommand
	extends ApplicationCommand2 {

    /** The Constant LOG_CLASS. */
    private static final Class LOG_CLASS = RetrieveAccessPermissionTypesCommand.class;

    /** The Constant LOG. */
    private static final Logger LOG = new Logger(LOG_CLASS);

    /**
     * The result of the access permission type retrieval.
     */
    private List<Entry<AccessPermissionType>> permissionTypes;

    /**
     * Default command constructor.
     * 
     * @param application the application
     */
    public RetrieveAccessPermissionTypesCommand (ServiceContext application) {
        super(application);
    }

    /**
     * Besides being scheduled, this command is also run directly through execute by
     * CreateAccessPermissionTypeCommand, which passes its own context.
     */
    @Override
    public void execute(
        ExecutionContext context) {
        Application app = ((ApplicationRegistry) ServiceLocator
            .get(ApplicationRegistry.class))
            .getApplication(application);
        addInfo("APPLICATION=" + app.label());
		// The field stays null until execute has run, so getPermissionTypes returns null before
		// that.
		permissionTypes = app.getAccessPermissions().getTypes(false);
        // The guard skips building the size text when debug logging is off.
        if ( LOG.isDebugEnabled()) {
			LOG.debug("# of Access Permissions: ", Integer.toString( permissionTypes.size()));
        }
    }


    /**
     * Getter method for field permissionTypes.
     * 
     * @return the permissionTypes
     */
    public List<Entry<AccessPermissionType>> getPermissionTypes() {
        return permissionTypes;
    }

    @Override
    protected Text getDescription() {
        return Label.of(new String[][]{
            { "en", "Retrieve Access Permission Type List" },
            {
                "ja", "アクセス許可タイプリスト取得" }
        });
    }
 
    @Override
    protected String getIdentifier() {
		return "" + application;
    }

}

// EOF
