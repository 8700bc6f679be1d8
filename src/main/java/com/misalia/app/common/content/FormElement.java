package com.misalia.app.common.content;

import com.misalia.app.common.data.ViewOptions;

/**
 * The document of a form page that the browser's form gadget holds, with the values entered into
 * it, as it is sent with a request that looks at it (the browser form): a {@link ViewOptions}.
 */
public interface FormElement extends ViewOptions {
}
