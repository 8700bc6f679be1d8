/*
 * A command, enabled only for a connected and unrestricted session, that calls XlLink.openExcel
 * with the session's server URL and the localizer's locale. It then raises the returned
 * ResultMessage as a ResultMessageException.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mvc.AbstractCommand;
import com.misalia.app.xllink.XlLink;
import com.misalia.base.i18n.resources.Localizer;
import com.misalia.base.message.ResultMessage;
import com.misalia.base.message.ResultMessageException;
import com.misalia.client.session.Session;

final class XlLinkErrorAction extends AbstractCommand {

   XlLinkErrorAction(Session state, Localizer resources) {

      super();

      this.state = state;

      this.resources = resources;

   }

   final Session state;

   final Localizer resources;

   @Override()

   public boolean isEnabled() {

      // Both conditions must hold, so a restricted session disables the command even while
      // connected.
      return this.state.isConnected() && !this.state.isRestricted();

   }

   @Override()

   protected void execute() {

      ResultMessage error = XlLink.openExcel(this.state.getServerUrl(), this.resources.getLocale());

      // the result is always reported through the exception
      throw new ResultMessageException(error);

   }

}
