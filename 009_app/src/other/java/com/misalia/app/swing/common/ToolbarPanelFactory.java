/*
 * Declares a Guice assisted-inject factory that builds a MenuBuilder from a frame, a document
 * model, a listener registry, the app settings and two actions.
 */
package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.uimodel.document.DocumentModel;
import com.misalia.config.app.AppSettings;
import com.misalia.framework.ui.action.Action2;

import javax.swing.JFrame;

public interface ToolbarPanelFactory {
  MenuBuilder create(JFrame paramJFrame,
                     DocumentModel paramDocumentModel,
                     WeakListeners paramWeakListeners,
                     AppSettings paramAppSettings,
                     @Assisted("chooseServerUrlCommand") Action2 paramAction21,
                     @Assisted("showHelpCommand") Action2 paramAction22);
}
