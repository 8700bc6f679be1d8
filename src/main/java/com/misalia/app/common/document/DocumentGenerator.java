package com.misalia.app.common.document;

import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.common.report.ReportContent;
import com.misalia.app.common.report.ReportOptions;
import com.misalia.basis.label.Labeled;

import java.io.StringWriter;

/**
 * Generates a document of a type over a participant's ledger, for the members of a dimension
 * selection: the type's layout composed as the participant sees it (DocumentComposer), rendered as
 * text when its body is rendered, so that it shows the ledger as it stands then.
 */
public final class DocumentGenerator {

	private final DocumentLayout layout;
	private final LocalLedger ledger;
	private final DimensionTree dimensions;
	private final Labeled participant;
	private final ExcludingTotalFlag settings;

	/**
	 * @param dimensions a {@link DimensionTree}
	 */
	public DocumentGenerator(final DocumentType type, final LocalLedger ledger, final DimensionSelection dimensions,
			final Labeled participant, final ExcludingTotalFlag settings) {
		this.layout = type.layout();
		this.ledger = ledger;
		this.dimensions = (DimensionTree) dimensions;
		this.participant = participant;
		this.settings = settings;
	}

	public GeneratedDocument document() {
		return new GeneratedDocument();
	}

	/**
	 * @return what the document is: its layout, participant and members
	 */
	public DocumentOutline outline() {
		return new DocumentOutline(layout.label(), participant.label(), dimensions);
	}

	/** The generated document. */
	public final class GeneratedDocument {

		public Body body() {
			return new Body();
		}
	}

	/** The body of the generated document: the composed layout. */
	public final class Body {

		/**
		 * @return the body as the composer writes it, its values in the options' locale
		 */
		public ReportContent render(final ReportOptions options) {
			final DocumentComposer composer = new DocumentComposer(layout, ledger, dimensions, participant, settings);
			if (options != null && options.getLocale() != null) {
				composer.setLocale(options.getLocale());
			}
			final StringWriter text = new StringWriter();
			new DocumentWriter(composer).write(text);
			return ReportContent.fromText(text.toString());
		}
	}
}
