/*
 * Assisted-inject factory that builds a main menu bar from a frame, model, weak listener set, task
 * factory and two commands.
 */
package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;
import com.misalia.client.session.TaskFactory;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.framework.ui.command.Command;

import javax.swing.JFrame;

public interface ServerDialogFactory {

  MainMenuBar create(JFrame frame, ApplicationModel model,
      WeakListenerSet weakListenerSet, TaskFactory taskFactory,
      @Assisted("chooseServerUrlCommand") Command chooseServerUrlCommand,
      @Assisted("showHelpCommand") Command showHelpCommand);

}
