/*
 * Runs the given Runnables in list order on the calling thread, stopping at the first exception;
 * the servlet field is only stored.
 */
package com.misalia.server.servlet;

import java.util.List;

class RunnableList implements Runnable {

    final List runnables;
    final AccessRequestServlet servlet;

    RunnableList(AccessRequestServlet servlet, List runnables) {
        this.servlet = servlet;
        this.runnables = runnables;
    }

    public void run() {
        for (Runnable r : (List<Runnable>) runnables) {
            r.run();
        }
    }
}
