package com.misalia.app.api.ledger.translation;

/**
 * A participant's own copy of a translation table, as the translation table services hand it out;
 * the domain's CustomTranslationTable implements it.
 */
public interface CustomTableView {
}
