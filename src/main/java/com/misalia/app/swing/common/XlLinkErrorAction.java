/*
 * A command that launches XlLink with the session's context and the bundle locale, enabled only
 * while the session is active and not busy. Whenever launch returns, execute throws a
 * ValidationException carrying the returned OperationResult, so callers get that result as an
 * exception rather than a return value.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.xllink.XlLink;
import com.misalia.client.command.CommandBus;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.validation.ValidationException;

class XlLinkErrorAction extends AbstractCommand {
    final CommandBus session;

    final BundleLoader captions;

    /**
     * @param session セッション
     * @param captions キャプション
     */
    XlLinkErrorAction(CommandBus session, BundleLoader captions) {
        this.session = session;
        this.captions = captions;
    }

    @Override
    public boolean isEnabled() {
        // Both conditions must hold: an inactive session or a busy one disables the command.
        return session.isActive() && !session.isBusy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() {
        OperationResult result = XlLink.launch(session.getContext(), captions.getLocale());
        throw new ValidationException(result);
    }
}
