/*
 * Form gadget that offers a copy command and an import command and reads the current account model
 * through the host it was given. The host also goes to the base constructor.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.domain.model.accounts.AccountModel;

public final class AccountActionGroup extends FormGadgetBase
{
    private final AccountActionHost accountModel;
    /**
     * Field initializers run before the constructor body, so both commands receive this before
     * accountModel is assigned.
     */
    private final Command copyAction =
            new ScriptEditorPanel(this);
    private final Command importAction = new CaretPositionListener(
            this);

    AccountActionGroup(final AccountActionHost accountModel)
    {
        super(accountModel);
        this.accountModel = accountModel;
    }

    final AccountModel getModel()
    {
        return accountModel.getAccountModel();
    }

    public Command getCopyAction()
    {
        return this.copyAction;
    }

    public Command getImportAction()
    {
        return this.importAction;
    }
}
