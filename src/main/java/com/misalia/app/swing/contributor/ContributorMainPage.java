package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.Page;

import javax.swing.JPanel;

class ContributorMainPage extends Page
{//begin class
    final Contributor owner;

    ContributorMainPage(Contributor owner)
    {//begin constructor
        this.owner = owner;
    }//end constructor

        /**
         * Available only once the controller reports ready. Its panel is the tab area built by the
         * owner.
         */
        protected boolean isAvailable()
    {//begin method
        return owner.presenter.isContentReady();
    }//end method

        protected JPanel createPanel()
    {//begin method
        return owner.createTabPanel();
    }//end method

}//end class
