/*
 * Base action that loads the user's role and then shows a login dialog for it. Subclasses
 * implement configure, which receives a RoleRequest built from the remote flag and returns an
 * object carrying the role. loadRole and reloadRole differ only in the second request argument.
 * authorize loads the role before opening RoleLoginDialog, passing this object as its
 * RoleProvider.
 */
package com.misalia.app.swing.common;

import com.misalia.app.access.auth.role.Role;
import com.misalia.app.access.auth.role.RoleProvider;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.data.auth.role.RoleRequest;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.i18n.locale.LocaleContext;

import javax.swing.JFrame;

public abstract class AbstractRoleDialog extends ActionBase implements RoleProvider {

  protected final JFrame frame;
  protected final ApplicationModel model;
  protected final LocaleContext context;
  private final boolean remote;
  /**
   * Holds Role.NONE until loadRole or reloadRole stores a result.
   */
  private Role role = Role.NONE;

  AbstractRoleDialog(JFrame jFrame, ApplicationModel appModel, LocaleContext formatter,
      boolean remote) {
    frame = jFrame;
    model = appModel;
    context = formatter;
    this.remote = remote;
  }

  public final void authorize() {
    loadRole();
    var authorizedDialog = new RoleLoginDialog(frame, context, this);
    authorizedDialog.setVisible(true);
    authorizedDialog.dispose();
  }

  @Override
  public boolean isActive() {
    // The action is enabled only while the application model is not locked.
    return !model.isLocked();
  }

  @Override
  public final void loadRole() {
    role = configure(new RoleRequest(remote, false)).getRole();
  }

  @Override
  public final void reloadRole() {
    role = configure(new RoleRequest(remote, true)).getRole();
  }

  public abstract RoleRequest configure(RoleRequest loginAction);

  @Override
  public final Role getRole() {
    return role;
  }
}
