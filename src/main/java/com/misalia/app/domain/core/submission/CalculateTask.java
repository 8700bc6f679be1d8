package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.tray.PermissionSet;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.kernel.text.TextSource;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.util.codec.Tasks;
import com.misalia.basis.util.io.TextEncoding;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the processor of a CALCULATE-BY-PACKAGE request: it recalculates the documents of one
 * package in the workspace of a participant, the one that the process (by its definition's label),
 * the fiscal year, the relative period and the participant name, as SubmissionTray2 looks it up.
 * The response has one line per message of the recalculation, its severity, a colon and the hex of
 * its UTF-8 text.
 * <pre>
 * -> APPLICATION=, PROCESS=, FISCAL-YEAR=, PERIOD=, PARTICIPANT=, PACKAGE=, EDITION-KEY=(labels)
 * </pre>
 */
final class CalculateTask extends AbstractRowLoader {

	CalculateTask(final TextSource source) {
		super(source);
	}

	@Override
	public ResponseWriter2 createParser() {
		return new Calculation();
	}

	@Override
	public boolean parseLine(final String line, final ResponseWriter2 value) {
		final Calculation calculation = (Calculation) value;
		final int separator = line.indexOf('=');
		if (separator < 0) {
			return false;
		}
		final String key = line.substring(0, separator).trim();
		final String text = line.substring(separator + 1).trim();
		if ("APPLICATION".equals(key)) {
			calculation.sourceKey = Label.of(text);
		} else if ("PROCESS".equals(key)) {
			calculation.process = Label.of(text);
		} else if ("FISCAL-YEAR".equals(key)) {
			calculation.fiscalYear = Label.of(text);
		} else if ("PERIOD".equals(key)) {
			calculation.period = Label.of(text);
		} else if ("PARTICIPANT".equals(key)) {
			calculation.participant = Label.of(text);
		} else if ("PACKAGE".equals(key)) {
			calculation.packageLabel = Label.of(text);
		} else if ("EDITION-KEY".equals(key)) {
			calculation.localLedger = EditionKey.of(text);
		} else {
			return false;
		}
		return true;
	}

	static final class Calculation extends ResponseWriter2 {

		Label process;
		Label fiscalYear;
		Label period;
		Label participant;
		Label packageLabel;
		private final List<Message> messages = new ArrayList<>();

		/**
		 * Opens the application, finds the participant's workspace and the package, and runs the
		 * recalculation steps of the package's documents; an unknown participant is refused with
		 * message 031, as the handler refuses it, and an unknown package with its label.
		 */
		@Override
		public void onFinish() {
			execute();
			final SubmissionTray2 tray = SubmissionTray2.findByApplication(handler.getApplicationId(), process,
					fiscalYear, period, participant);
			if (tray == null) {
				throw new MessageException(MessageCatalog.catalog.format("031",
						new Object[] {handler.label(), participant}));
			}
			final PermissionSet packageDef = ((BusinessProcess) tray.getProcess()).findPackage(packageLabel);
			if (packageDef == null) {
				throw new MessageException("The process of " + participant + " has no package " + packageLabel + ".");
			}
			Tasks.runToCompletion(tray.createRecalculationSteps(packageDef.getId(), localLedger, messages::add));
		}

		@Override
		public void writeContent(final Writer out) {
			writeBeginResponse(out);
			try {
				for (Message message : messages) {
					out.append(message.getSeverity().toString());
					out.append(':');
					out.append(com.misalia.basis.util.codec.TextUtils.toHex(com.misalia.basis.util.codec.TextUtils
							.getBytes(message.getText(locale), TextEncoding.UTF8.getCharset())));
					out.append(NEWLINE);
				}
			} catch (java.io.IOException ex) {
				throw new RuntimeException(ex);
			}
			writeEndResponse(out);
		}
	}
}
