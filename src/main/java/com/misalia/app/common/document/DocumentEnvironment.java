package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.TextContext;
import com.misalia.basis.label.LocalizedString;

/**
 * What the documents of an application are calculated against: its ledgers, the environment that
 * their formulas look names up in, and its dimensions' expression.
 */
public final class DocumentEnvironment implements TextContext {

	private final LocalizedString source;

	private final LedgerRegistry ledgers;

	private final EvalEnvironment environment;

	private final Expression expression;

	public DocumentEnvironment(final LocalizedString source, final LedgerRegistry ledgers,
			final EvalEnvironment environment, final Expression expression) {
		this.source = source;
		this.ledgers = ledgers;
		this.environment = environment;
		this.expression = expression;
	}

	@Override
	public LocalizedString getSource() {
		return source;
	}

	@Override
	public String getTitle() {
		return environment.getTitle();
	}

	public LedgerRegistry getLedgers() {
		return ledgers;
	}

	public EvalEnvironment getEnvironment() {
		return environment;
	}

	public Expression getExpression() {
		return expression;
	}
}
