/*
 * Launches XlLink with the task factory's context and the current locale. It is enabled only while
 * the task factory is ready and not busy.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.xllink.XlLink;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.client.session.TaskFactory;

class InstallExcelLinkAction extends ActionBase {
  final TaskFactory taskFactory;
  final LocaleContext locale;

  InstallExcelLinkAction(final TaskFactory taskFactory, final LocaleContext locale) {
    this.taskFactory = taskFactory;
    this.locale = locale;
  }

  @Override
  public boolean canExecute() {
    return this.taskFactory.isReady() && !this.taskFactory.isBusy();
  }

  @Override
  protected void perform() {
    XlLink.launch(this.taskFactory.getContext(), this.locale.getLocale());
  }
}
