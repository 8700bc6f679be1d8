/*
 * Checks a mask expression held in sourceName when a response is written. onFinish runs execute
 * and then builds a ledger text context for subject. writeContent parses the expression and checks
 * it against that context, throwing every message it finds in one MessageException.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.localledger.LedgerTextContext;
import com.misalia.app.common.textexp.MaskExpression;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

import java.io.Writer;
import java.util.List;

/**
 * Internal writer for translation rules.
 *
 */
final class TranslationRuleWriter extends ResponseWriter2 {

	private com.misalia.app.common.textexp.TextContext textExpander;
	String sourceName;

	@Override
	public void onFinish() {
		execute();
		LedgerMetadata localLedger = handler.getMetadataSpec().getLedger(subject);
		textExpander = new LedgerTextContext(localLedger);
	}

	@Override
	public void writeContent(Writer writer) {
		List<Message> caches = MaskExpression.parse(sourceName).validate(
				ExcelLinkTextExporter.DISPLAY_NAME, textExpander);
		if (!caches.isEmpty()) {
			throw new MessageException(caches);
		}

		// The context is dropped after one successful check, so each writeContent needs a
		// preceding onFinish to set it again.
		textExpander = null;
	}
}
