/*
 * A message template with code, bundle, category, severity and ordered parameter names. It formats
 * localized arguments for a locale and builds Message instances from raw arguments through a
 * Describer.
 */
package com.misalia.basis.message;

import java.io.Serializable;
import java.util.Locale;

public interface MessageDefinition extends Serializable {

    public String getCode();

    public ErrorCategory getCategory();

    public Severity getSeverity();

    public String[] getParamNames();

    public String getBundleName();

    public String format(Locale locale, Object[] localizedArgs);

    public Message build(Describer describer, Object[] args);

}
