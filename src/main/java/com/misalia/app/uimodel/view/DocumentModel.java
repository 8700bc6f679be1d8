package com.misalia.app.uimodel.view;

import com.misalia.app.common.list.SelectableValue;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The model of the client's window as the licence message listener reads it: the locale of its
 * texts, and whether the user chose not to be reminded of the licence again (the reminder's
 * setting, a check box binds it).
 */
public interface DocumentModel extends BindingNode {

    LocaleContext getLocaleManager();

    boolean isLicenseReminderDisabled();

    SelectableValue getLicenseReminderSetting();
}
