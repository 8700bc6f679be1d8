package com.misalia.app.domain.core.model;

import com.misalia.app.domain.core.ledger.ViewFactory;

/**
 * The assisted factory of the application handles (ChangeEventRecord); ApplicationService asks for
 * it as its ViewFactory.
 */
public interface ChangeEventFactory extends ViewFactory {
}
