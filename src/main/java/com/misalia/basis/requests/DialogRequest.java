package com.misalia.basis.requests;

import com.misalia.basis.core.Localizable;

/**
 * A request, such as the detail of a server error, that the client answer it with a dialog; it names
 * its message in the user's language.
 */
public interface DialogRequest extends Localizable {
}
