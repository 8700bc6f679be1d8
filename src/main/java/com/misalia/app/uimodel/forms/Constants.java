/*
 * Shared constants for this package: a logger registered for this class under the default log
 * category, and a fixed code string.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.basis.core.model.LogCategory;
import com.misalia.basis.util.logging.Logger;

final class Constants {
    private static final Class          ownerClass = Constants.class;

    static final Logger logger = com.misalia.basis.kit.logging.LoggerFactory.getLogger(ownerClass, LogCategory.DEFAULT);

    static final String code = "001";
}
