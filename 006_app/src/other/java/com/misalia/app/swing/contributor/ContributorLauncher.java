package com.misalia.app.swing.contributor;

/**
 * Carries the command-line values onto the event dispatch thread, where run builds the main form.
 */
final class ContributorLauncher implements Runnable
{//begin class
    final String host;
    final boolean developmentEnv;

    ContributorLauncher(String host,
                                boolean developmentEnv)
    {//begin constructor
        this.host = host;
        this.developmentEnv = developmentEnv;
    }//end constructor

    @Override
    public void run()
    {//begin method
        Contributor.createAndShow(host, developmentEnv);
    }//end method

}//end class
