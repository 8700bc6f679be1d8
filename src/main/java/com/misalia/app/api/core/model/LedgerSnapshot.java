package com.misalia.app.api.core.model;

import java.util.List;
import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The open status lines of one application as they stood when the snapshot was taken, one line
 * per layout page. A caller changes the lines and hands the snapshot back to apply it.
 */
public interface LedgerSnapshot {

    List<LedgerLine> getLines();

    boolean isEnabled();

    ApplicationId getApplicationId();
}
