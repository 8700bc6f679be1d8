/*
 * A BrowserPanel for the contributor that passes its collaborators straight to the superclass,
 * together with a fixed false flag and a 0.0 value, refreshes as soon as it is constructed, and
 * uses the default top panel.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.BehaviorController;
import com.misalia.app.common.framework.ValueModel;
import com.misalia.app.common.mlgadgets.TitleDecorator;
import com.misalia.app.swing.browser.BrowserPanel;
import com.misalia.app.swing.lists.ListBuilder;
import com.misalia.app.uimodel.formgadgets.FormModel;
import com.misalia.app.uimodel.view.WorkAreaModel;
import com.misalia.core.base.i18n.CaptionRegistry;
import com.misalia.core.platform.session.UserSession;
import com.misalia.core.platform.support.AuthorizationChecker;

import javax.swing.JFrame;
import javax.swing.JPanel;

final class ContributorBrowserPanel
        extends BrowserPanel
{//begin class
    ContributorBrowserPanel(FormModel formModel,
                                ValueModel dataRowModel,
                                WorkAreaModel workAreaModel,
                                JFrame owner,
                                CaptionRegistry captionRegistry,
                                TitleDecorator titleDecorator,
                                UserSession<Object, Object> userSession,
                                ListBuilder listBuilder,
                               BehaviorController behaviorController,
                                AuthorizationChecker<Object> authorizationChecker)
    {//begin constructor
        super(formModel, dataRowModel, workAreaModel, owner,
              captionRegistry, titleDecorator, userSession, listBuilder, behaviorController,
              authorizationChecker, false, 0.0d);

        // refresh runs after the superclass constructor has set up all state, so the panel shows
        // its data the moment it is created.
        refresh();
    }//end constructor

        /**
         * Uses the default top panel from the superclass.
         */
        @Override
        protected JPanel createTopPanel()
    {//begin method
        return createDefaultPanel();
    }//end method

}//end class
