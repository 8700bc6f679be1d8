package com.misalia.base.context;

import com.misalia.app.common.framework.Configuration;

/**
 * Where a form's work reports to: it shows that the work is busy and shows its messages (a
 * {@link Configuration} under the name that 009's forms give it).
 */
public interface AccountStore extends Configuration {
}
