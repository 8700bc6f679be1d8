package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.BehaviorController;
import com.misalia.app.common.framework.ViewComponent;
import com.misalia.core.platform.work.WorkObjectHandler;

import javax.swing.JTabbedPane;

/**
 * handles returns false for every object and the lifecycle methods are empty. So registering this
 * pane with the view holder adds no behavior of its own.
 */
class ContributorTabs
        extends JTabbedPane
        implements WorkObjectHandler, ViewComponent
{//begin class
    final Contributor owner;

        public ContributorTabs(Contributor owner, int i)
    {//begin constructor
        super(i);
        this.owner = owner;
    }//end constructor

        @Override
        public boolean handles(Object activeWorkingObject)
    {//begin method
        return false;
    }//end method

        @Override
        public void activate()
    {//begin method
    }//end method

        @Override
        public void refresh()
    {//begin method
    }//end method

        @Override
        public void deactivate()
    {//begin method
    }//end method

        @Override
        public void setBehaviorController(BehaviorController behaviorController)
    {//begin method
    }//end method

}//end class
