package com.misalia.app.uimodel.main;

import com.misalia.app.common.list.SelectableValue;
import com.misalia.basis.locale.caption.Localizer;

/**
 * A program's main model as its message dialogs see it: the captions and the locale that messages
 * are shown in, and the user's choice not to be reminded of the licence again.
 */
public interface MainModel {

	Localizer getLocalizer();

	/** Whether licence notices are no longer shown to the signed-in user. */
	boolean isLicenseReminderDisabled();

	/** The same choice, as the dialogs' "don't notify" check box sets it. */
	SelectableValue getLicenseReminderDisabled();
}
