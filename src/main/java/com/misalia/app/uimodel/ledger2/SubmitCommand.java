package com.misalia.app.uimodel.ledger2;

import com.misalia.core.error.AppException;
import com.misalia.app.server.data.access.Permission;
import com.misalia.app.server.data.access.Permissions;
import com.misalia.app.common.view.AbstractFlagAction;
import com.misalia.app.common.view.BaseViewModel;
import com.misalia.app.service.ledger.request.SaveRequest;
import com.misalia.app.uimodel.picker.CachedTask;

/**
 * Saves the loaded document through the server after a permission check. The document is then
 * reloaded from the returned handle and a cached task runs on the host's cache and scope.
 */
final class SubmitCommand extends AbstractFlagAction
{
    final LedgerViewModel owner;
    
    @Override
    public boolean isEnabled() {
        return !this.owner.isBusy() && this.owner.currentHandle != null;
    }
    
    @Override
    protected void performSubmit(final boolean b) {
        // Missing permissions, or no edit permission, raise an error whose message includes the
        // account name.
        if (!this.isSubmitAllowed()) {
            throw new AppException(Messages.BUNDLE.format("001", new Object[] { this.owner.getClient().getAccountName() }));
        }
        final SaveRequest request = new SaveRequest(this.owner.session, this.owner.currentHandle, this.owner.currentDetails, b);
        final SaveRequest result = this.owner.getClient().execute(request);
        // Reloading refreshes the handle, details, summary and first page of both lists, and
        // replaces the state token.
        this.owner.loadHandle(result.getHandle(), result.getDetails());
        new CachedTask<Object, Object>((BaseViewModel)this.owner, this.owner.host.getCache(), this.owner.host.getScope()).run();
    }
    
    private boolean isSubmitAllowed() {
        final Permissions permissions = Permissions.of(this.owner.getClient().getAccount());
        return permissions != null && permissions.has(Permission.EDIT);
    }
    
    SubmitCommand(final LedgerViewModel owner) {
        super();
        this.owner = owner;
    }
}
