/*
 * Base for a command that keeps a StateResult produced by a StateQuery that the subclass
 * configures. loadState and saveState each build a fresh query carrying the modal flag plus false
 * or true, pass it to configure, and keep its result as the current state, which starts as
 * StateResult.EMPTY. run loads the state first, then opens a SystemInfoDialog that receives this
 * action, and disposes of it once setVisible returns.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.binding.AbstractCommand;
import com.misalia.app.core.settings.state.StateHolder;
import com.misalia.app.core.settings.state.StateResult;
import com.misalia.app.data.query.state.StateQuery;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.base.model.text.BundleLoader;

/**
 * An action that loads and saves its state through a {@link StateQuery}.
 */
public abstract class StatefulAction
    extends AbstractCommand
    implements StateHolder {
  protected final JFrame owner;
  protected final ApplicationModel model;
  protected final BundleLoader resources;

  private final boolean modal;

  private StateResult state = StateResult.EMPTY;

  StatefulAction(JFrame owner, ApplicationModel model, BundleLoader resources, boolean modal) {
    this.owner = owner;
    this.model = model;
    this.resources = resources;
    this.modal = modal;
  }

  public final void run() {
    loadState();
    var dialog = new SystemInfoDialog(this.owner, this.resources, this);
    dialog.setVisible(true);
    dialog.dispose();
  }

  @Override
  public boolean isEnabled() {
    // Disabled while the application model reports that it is busy.
    return !this.model.isBusy();
  }

  @Override
  public final void loadState() {
    this.state =
        configure(new StateQuery(this.modal, false)).getResult();
  }

  @Override
  public final void saveState() {
    this.state =
        configure(new StateQuery(this.modal, true)).getResult();
  }

  public abstract StateQuery configure(StateQuery builder);

  @Override
  public final StateResult getState() {
    return this.state;
  }
}
