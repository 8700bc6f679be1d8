/*
 * Property owner that exposes two boolean toggles over the account of a profile editor. Both
 * toggles take this model as their owner and reach the account through getAccount.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.user.access.AccountInfo;
import com.misalia.basis.util.logging.Logger;

public final class ContractEditorModel extends PropertyOwner {

    private static final Logger LOG = new Logger(ContractEditorModel.class);

    private final ProfileEditor model;

    private final BooleanBinding firstToggle = new PrimaryFlagToggle(this);

    private final BooleanBinding secondToggle = new SecondaryFlagToggle(this);

    ContractEditorModel(ProfileEditor model) {
        super(model);
        this.model = model;
    }

    /**
     * Reads the editor's account on every call instead of caching it, so the toggles follow
     * whatever account the editor holds at that moment.
     */
    final AccountInfo getAccount() {
        return model.getAccount();
    }

    public BooleanBinding getFirstToggle() {
        return firstToggle;
    }

    public BooleanBinding getSecondToggle() {
        return secondToggle;
    }

}
