/*
 * Holds one logger, created once for this class under the default log category, and a short fixed
 * code string shared within the package.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.model.support.Loggers;
import com.misalia.basis.core.model.LogCategory;

final class LogHolder {

    private static final Class clazz = LogHolder.class;

    static final Logger logger =
            Loggers.forClass(LogHolder.clazz, LogCategory.DEFAULT);

    static final String code = "001";
}
