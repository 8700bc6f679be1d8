/*
 * Action that opens the notice view. Each perform builds and loads a new NoticeModel from the
 * stored context, data store, clock and locale settings. It then shows that model in a
 * NoticeDialog and disposes of the dialog afterwards.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.app.domain.model.store.DataStore;
import com.misalia.app.swing.notice.NoticeDialog;
import com.misalia.app.uimodel.notices.NoticeModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.time.TimeSource;
import com.misalia.basis.util.collections.Translator;

/**
 * 
 * Builds the notice model and shows it in a modal notice dialog.
 * 
 */

public class PreviewAction extends ActionBase
{

   private final JFrame frame;
   private final com.misalia.app.common.ui.PropertyOwner context;
   private final DataStore store;
   private final TimeSource clock;
   private final Notifier notifier;
   private final LocaleContext settings;
   /**
    * Passed through to NoticeDialog; this class does not use it itself.
    */
   private final Translator translator;

   public PreviewAction(JFrame frame,com.misalia.app.common.ui.PropertyOwner context,DataStore store,TimeSource clock,Notifier notifier,LocaleContext settings,Translator translator)
   {
      this.frame=frame;
      this.context=context;
      this.store=store;
      this.clock=clock;
      this.notifier=notifier;
      this.settings=settings;
      this.translator=translator;
   }

   protected void perform()
   {
      // A new model is built on every perform, so each opening reflects the store as it is at that
      // moment.
      com.misalia.app.uimodel.notice.NoticeModel model=new com.misalia.app.uimodel.notice.NoticeModel(context,store,clock,settings);

      // The model is loaded before the dialog is constructed, so the dialog starts with loaded
      // data.
      model.load();

      NoticeDialog dialog=new NoticeDialog(frame,model,notifier,settings,translator);

      dialog.setVisible(true);
      // dispose runs once setVisible returns and releases the dialog's window resources; neither
      // the dialog nor the model is kept.
      dialog.dispose();
   }
}
