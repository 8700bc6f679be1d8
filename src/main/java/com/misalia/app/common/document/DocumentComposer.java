package com.misalia.app.common.document;

import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Locale;
import java.util.Map;

/**
 * Composes a document of a participant from a layout over a ledger, for the members of a dimension
 * tree, and writes it as text: a heading (layout, participant, the dimensions and their members),
 * then one tab-separated line per ledger value (ledger key, member ids, value).
 */
public final class DocumentComposer extends WritePlan {

	public DocumentComposer(final DocumentLayout layout, final LocalLedger ledger, final DimensionTree dimensions,
			final Labeled participant, final ExcludingTotalFlag settings) {
		super(null, new TextFormat(layout, ledger, dimensions, participant), null, null, 0);
	}

	private static final class TextFormat implements Format {

		private final DocumentLayout layout;
		private final LocalLedger ledger;
		private final DimensionTree dimensions;
		private final Labeled participant;

		TextFormat(final DocumentLayout layout, final LocalLedger ledger, final DimensionTree dimensions,
				final Labeled participant) {
			this.layout = layout;
			this.ledger = ledger;
			this.dimensions = dimensions;
			this.participant = participant;
		}

		@Override
		public void write(final Document document, final Dimension dimension, final Options options, final int version,
				final Locale locale, final Writer writer) {
			try {
				writer.write(String.valueOf(layout.label()) + '\t' + participant.label() + '\n');
				for (final Label label : dimensions.getDimensions()) {
					writer.write(label + "\t" + dimensions.getMembers(label) + '\n');
				}
				for (final LedgerKey key : ledger.getTagKeys()) {
					for (final Map.Entry<MemberIds, LedgerValue> entry : ledger.getMemberValues(key).entrySet()) {
						writer.write(key + "\t" + entry.getKey() + '\t' + entry.getValue() + '\n');
					}
				}
				writer.flush();
			} catch (final IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
