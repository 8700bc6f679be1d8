package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.Page;

import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Side page of the content view. It always reports itself unavailable.
 */
class ContributorMenuPage extends Page
{//begin class
    final Contributor owner;

    ContributorMenuPage(Contributor owner)
    {//begin constructor
        this.owner = owner;
    }//end constructor

        protected boolean isAvailable()
    {//begin method
        return false;
    }//end method

        /**
         * Uses the toolbar controller's menu bar, so toolbarController must be set before the page
         * is built.
         */
        protected JMenuBar createMenuBar(JPanel contentPane)
    {//begin method
                        return owner.windowController.createMenuBar();
    }//end method

        protected JPanel createPanel()
    {//begin method
        JPanel leftSideView = new JPanel();
        leftSideView.setBackground(javax.swing.UIManager.getColor("Fp.background"));

        return leftSideView;
    }//end method

}//end class
