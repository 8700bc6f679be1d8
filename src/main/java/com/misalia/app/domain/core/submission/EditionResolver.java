/*
 * A single method that maps a ChangeEvent to the DocumentRecord it resolves to.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.model.form.DocumentRecord;

public interface EditionResolver {

	DocumentRecord resolve(ChangeEvent event);

}
