/*
 * Deletes one access permission type from an application as an update command. execute loads the
 * application through ApplicationService and looks up the type by its id. It writes both labels
 * into the log detail, then deletes the type through the application's type service, passing the
 * cascade flag on. getLogTarget uses the ids alone, so it does not depend on execute having run.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.api.domain.core.AccessPermissionTypeService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.service.ServiceLocator;

public class DeleteAccessPermission extends ApplicationCommand2
{

    /**
     * Key of the type to delete, used for the lookup, the delete and getLogTarget.
     */
    private AccessPermissionTypeId permissionType;
    /**
     * Passed unchanged to delete; the type service decides what cascading removes.
     */
    private boolean cascade;

    public DeleteAccessPermission(
        ApplicationId app,
        AccessPermissionTypeId permissionType,
        boolean cascade )
    {
        // Runs in UPDATE mode, unlike the retrieval commands, which call the one-argument
        // constructor.
        super(OperationMode.UPDATE, app );
        this.permissionType = permissionType;
        this.cascade = cascade;
    }

    @Override
    public void execute( ExecutionContext operation )
    {
        ChangeEvent appRow =
            ServiceLocator.lookup( ApplicationService.class).findApplication( this.application );
        AccessPermissionTypeService permissionList = appRow.getTypes();
        // This local shadows the key field of the same name. It is looked up before remove so the
        // audit can record its label.
        AccessPermissionTypeItem permissionType =
            permissionList.findById( this.permissionType );
        addLogDetail(
            "APPLICATION=" + appRow.label() +
            ",ACCESS-PERMISSION-TYPE=" + permissionType.label() );

        permissionList.delete(
            this.permissionType, this.cascade );
    }

    @Override
    protected LocalizedText getDescription()
    {
        return LocalizedTexts.of(
                new String[][]
                {
                        { "en", "Delete Access Permission Type" },
                        { "ja", "アクセス許可タイプ削除" },
                } );
    }

    @Override
    protected String getLogTarget()
    {
        // Comma-joined ids: the application first, then the permission type.
        return this.application + "," + this.permissionType;
    }
    
}
