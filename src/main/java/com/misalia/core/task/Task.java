package com.misalia.core.task;

import java.io.Serializable;

/**
 * A request that a form gadget's factory makes for the server to run on the gadget's document (the
 * view request that sends the document's entered values to be saved): the client posts it through
 * its command bus, and the server's command of the same name runs it.
 */
public interface Task extends Serializable {
}
