package com.misalia.app.api.core.process;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * A period of a business process: one relative period of its cycle, with who may act in it.
 */
public interface Period extends Labeled {

    Label label();

    LocalizedString getName();

    Access getAccess();

    /**
     * What may be done in a period, and by whom.
     */
    interface Access {

        PeriodPermissions getPermissions();
    }
}
