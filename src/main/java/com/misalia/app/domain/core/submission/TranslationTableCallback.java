package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.basis.rules.ChangeRule;

/**
 * The submission module's second rule for translation tables. TranslationValidator checks and
 * removes the custom copies of a deleted table and the table manager records the deletion, so
 * nothing is left for it to do: it keeps the rule's defaults.
 */
final class TranslationTableCallback extends ChangeRule<TranslationTableView> {
}
