/*
 * Builds a Guice injector from the start arguments and the "contributor" module name, then gets a
 * Contributor from it and initializes it when run.
 */
package com.misalia.app.swing.contributor;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.injection.AppModule;
import com.misalia.app.swing.common.StartArguments;

class ContributorStarter implements Runnable {

    final String [] args;

    ContributorStarter (String [] args) {
        this.args = args;
    }

    @Override
    public void run() {
        // Each call to run creates a new injector, so each call gets its own object graph and its
        // own Contributor.
        Injector injector = Guice.createInjector(new AppModule(new StartArguments(args), "contributor"));
        Contributor contributor = injector.getInstance (Contributor.class);
        contributor.initialize ();
    }
}
