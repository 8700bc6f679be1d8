/*
 * Contract that creates a change event for an application from its excluding-total setting.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;

public interface ViewFactory
{
	ChangeEvent create(ApplicationId application, ExcludingTotalFlag settings);
}
