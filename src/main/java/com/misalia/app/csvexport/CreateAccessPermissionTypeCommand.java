package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.domain.core.AccessPermissionTypeService;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * The Class CreateAccessPermissionTypeCommand.
 */
public class CreateAccessPermissionTypeCommand
	extends ApplicationCommand2 {

    /**
     * The access permission type id.
     */
    private final Label permissionType;

    /**
     * The dimension kind.
     */
    private final LocalizedString dimensionKind;

    /**
     * The retrieval run after creation.
     */
    private RetrieveAccessPermissionTypesCommand retrieval;

    /**
     * The created access permission type.
     */
    private AccessPermissionTypeItem permission;

    /**
     * Instantiates a new access permission type creation command.
	 * 
	 * @param application the application
	 * @param permissionType the permission type id
	 * @param dimensionKind the dimension kind
	 */
    public CreateAccessPermissionTypeCommand (
        ApplicationId application,
        Label permissionType,
        LocalizedString dimensionKind) {
        super(application);
        this.permissionType = permissionType;
        this.dimensionKind = dimensionKind;
    }

    @Override
	public void execute (ExecutionContext context) {
        ChangeEvent app = ServiceLocator
                .get(ApplicationService.class)
                    .findApplication(application);
		AccessPermissionTypeService permissionRegistry = app.getTypes();
        addLogDetail("APPLICATION=" + app.label() + ",ACCESS-PERMISSION-TYPE=" + permissionType);
		// If create throws, the retrieval below never runs, so
		// getRetrieval and getPermission both stay null.
		permission = permissionRegistry.create(permissionType, dimensionKind);
        // The retrieval runs inline in the same context, after the create call. Its type list is
        // therefore read once the new type exists, and it records its own APPLICATION info on
        // itself.
        retrieval = new RetrieveAccessPermissionTypesCommand( application );
        retrieval.execute(context);
    }

    /**
     * Gets the retrieval instance.
     * 
     * @return the retrieval
     */
    public RetrieveAccessPermissionTypesCommand getRetrieval () {
        return retrieval;
    }

    /**
	 * Gets the permission type.
	 * 
	 * @return the permission
	 */
	public AccessPermissionTypeItem getPermission () {
        return permission;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
            { "en", "Create Access Permission Type" },
            {
                "ja", "アクセス許可タイプ新規作成" }
        });
    }
 
    @Override
    protected String getLogTarget() {
		// The identifier joins the application and the type code, for example "A,P".
		return "" + application + ","
			+ permissionType;
    }
}

// EOF
