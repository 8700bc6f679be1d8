package com.misalia.app.common.document;

import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The layout of a document as a job lays it out: its definition, the responsibility keys it is
 * shown for and the ledger it is bound to.
 */
public final class DocumentLayout implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DocumentDefinition definition;

	private ResponsibilityKeys keys;

	private transient LocalLedger ledger;

	public DocumentLayout(final DocumentDefinition definition) {
		this.definition = definition;
	}

	public DocumentDefinition getDefinition() {
		return definition;
	}

	public Label label() {
		return definition.label();
	}

	public ResponsibilityKeys getKeys() {
		return keys;
	}

	public LocalLedger getLedger() {
		return ledger;
	}

	/**
	 * Shows the layout for the responsibility keys.
	 */
	public void applyKeys(final ResponsibilityKeys keys) {
		this.keys = keys;
	}

	/**
	 * Binds the layout to the ledger whose data it shows, for the responsibility keys.
	 */
	public void bind(final LocalLedger ledger, final ResponsibilityKeys keys) {
		this.ledger = ledger;
		this.keys = keys;
	}

	/**
	 * The sheet that shows the layout's ledger under a name, for the keys and the period.
	 */
	public Sheet createSheet(final String name, final ResponsibilityKeys keys, final Label period,
			final String periodCode, final RenderMode mode, final ExcludingTotalFlag settings) {
		return new Sheet(name, definition, keys, period, periodCode, mode, settings);
	}

	/**
	 * @return the definitions that a job writes the layout from
	 */
	public List<DocumentDefinition> getTemplates() {
		return Collections.singletonList(definition);
	}

	/**
	 * A sheet of a ledger: the layout's definition, shown for keys and a period.
	 */
	public static final class Sheet implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String name;
		private final DocumentDefinition definition;
		private final ResponsibilityKeys keys;
		private final Label period;
		private final String periodCode;
		private final RenderMode mode;
		private final transient ExcludingTotalFlag settings;

		Sheet(final String name, final DocumentDefinition definition, final ResponsibilityKeys keys,
				final Label period, final String periodCode, final RenderMode mode, final ExcludingTotalFlag settings) {
			this.name = name;
			this.definition = definition;
			this.keys = keys;
			this.period = period;
			this.periodCode = periodCode;
			this.mode = mode;
			this.settings = settings;
		}

		public String getName() {
			return name;
		}

		public DocumentDefinition getDefinition() {
			return definition;
		}

		public ResponsibilityKeys getKeys() {
			return keys;
		}

		public Label getPeriod() {
			return period;
		}

		public String getPeriodCode() {
			return periodCode;
		}

		public RenderMode getMode() {
			return mode;
		}

		public ExcludingTotalFlag getSettings() {
			return settings;
		}
	}
}
