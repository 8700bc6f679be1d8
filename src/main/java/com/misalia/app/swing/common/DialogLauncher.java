/*
 * Runs a dialog on the Swing event thread unless an ActiveDialogManager handles the request first.
 * The single injected instance holds only the locale context, which it hands to a new manager on
 * each call.
 */
package com.misalia.app.swing.common;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.misalia.app.common.mlgadgets.ActiveDialogManager;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.requests.DialogRequest;

/**
Runs a dialog later, unless the active dialog manager already handles the request
**/

@Singleton
public class DialogLauncher
{
   private final LocaleContext settings;

   @Inject
   public DialogLauncher(LocaleContext settings)
   {
      this.settings=settings;
   }

   public void runOrDefer(JFrame outerFrame,DialogRequest dialogLauncher,Runnable runDialog)
   {
      // A fresh manager is created for every request over the caller's frame, so no manager state
      // carries over between calls.
      ActiveDialogManager activeDialogManager=new ActiveDialogManager(outerFrame,settings);

      // When the manager reports the request as handled, runDialog is never scheduled.
      if (activeDialogManager.tryHandle(dialogLauncher))
         return;

      // invokeLater queues runDialog on the event dispatch thread, where it runs after the events
      // already pending.
      SwingUtilities.invokeLater(runDialog);
   }
}
