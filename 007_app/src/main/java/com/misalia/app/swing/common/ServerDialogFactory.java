package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;
import com.misalia.core.tasks.TaskFactory;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.framework.ui.commands.Command;

import javax.swing.JFrame;

public interface ServerDialogFactory {

  MainMenuBar create(JFrame frame, ApplicationModel model,
      WeakListenerSet weakListenerSet, TaskFactory taskFactory,
      @Assisted("chooseServerUrlCommand") Command chooseServerUrlCommand,
      @Assisted("showHelpCommand") Command showHelpCommand);

}
