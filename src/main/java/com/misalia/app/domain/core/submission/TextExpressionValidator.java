package com.misalia.app.domain.core.submission;

import com.misalia.app.common.localledger.LedgerTextContext;
import com.misalia.app.common.textexp.MaskExpression;
import com.misalia.basis.kernel.text.TextSource;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.io.TextEncoding;

import java.io.Writer;
import java.util.List;

/**
 * Checks the text expression of a VALIDATE-TEXT-EXPRESSIONS request against the ledger it is
 * written for. The response has one line per issue, its severity, a colon and the hex of its
 * UTF-8 text, as the license messages are written.
 */
final class TextExpressionValidator extends AbstractRowLoader {

	TextExpressionValidator(final TextSource source) {
		super(source);
	}

	@Override
	public ResponseWriter2 createParser() {
		return new Check();
	}

	static final class Check extends ResponseWriter2 {

		/** The expression to check. */
		String formula;
		private List<Message> issues;

		@Override
		public void onFinish() {
			execute();
			issues = MaskExpression.parse(formula).validate(ExcelLinkTextExporter.DISPLAY_NAME,
					new LedgerTextContext(handler.getMetadataSpec().getLedger(subject)));
		}

		@Override
		public void writeContent(final Writer out) {
			writeBeginResponse(out);
			try {
				for (Message issue : issues) {
					out.append(issue.getSeverity().toString());
					out.append(':');
					out.append(com.misalia.basis.util.codec.TextUtils.toHex(com.misalia.basis.util.codec.TextUtils.getBytes(
							issue.getText(locale), TextEncoding.UTF8.getCharset())));
					out.append(NEWLINE);
				}
			} catch (java.io.IOException ex) {
				throw new RuntimeException(ex);
			}
			writeEndResponse(out);
		}
	}
}
