/*
 * Renders from an input stream for a user account in the given output format and locale, writing
 * to an Appendable and returning a ResponseWriter2.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.format.OutputFormat;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.common.CommandContext;

import java.io.InputStream;
import java.util.Locale;

public interface PageRenderer {

	ResponseWriter2 render(UserAccountId userAccountId, OutputFormat outputFormat, InputStream input,
			Appendable writer, Locale locale, CommandContext progress);

}
