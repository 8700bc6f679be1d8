/*
 * A session-scoped source of the ConnectionCallback list for the current session.
 */
package com.misalia.basis.blob;

import java.util.List;

public interface ConnectionCallbackProvider
        extends
        SessionScoped {

        List<ConnectionCallback> callbacks();

}
