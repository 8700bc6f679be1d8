/*
 * A notice-settings command enabled only when a user is logged in and the process-admin model
 * allows the execution notice setting. Its other behaviour is inherited from NoticeCommand, and
 * MainFrameMenus wraps it in a FrameCommand for the File menu.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.app.uimodel.admin.ProcessAdminPresenter;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.text.StringResolver;

import javax.swing.JFrame;

class ExecutionNoticeAction extends NoticeCommand {

   ExecutionNoticeAction(MainFrameMenus owner, JFrame frame, PropertyOwner parent, RecordRepository noticeSettings, AccountStore account,

     FormBuilder resourceSource, BundleLoader localizer,

     StringResolver styleSource) {

      super(frame, parent, noticeSettings, account, resourceSource, localizer, styleSource);

      this.owner = owner;

   }

   final MainFrameMenus owner;

   @Override()

   public boolean isEnabled() {

      // The login check runs first, so the permission is never asked for while logged out.
      if (!this.owner.model.isLoggedIn()) {

         return false;

      }

      // The owner's model must be a ProcessAdminPresenter here; any other model type makes this
      // cast throw ClassCastException.
      return ((ProcessAdminPresenter) this.owner.model).isAllowed(PermissionEvent.EXECUTION_NOTICE_SETTING_SELECTED);

   }

}
