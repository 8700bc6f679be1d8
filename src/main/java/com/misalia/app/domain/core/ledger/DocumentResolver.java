/*
 * Single-method contract that turns the given criteria into a resolved document.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.document.ResolvedDocument;
import com.misalia.app.api.core.model.Criteria;

public interface DocumentResolver
{
	ResolvedDocument resolveDocument(Criteria libraryPath);
}
