/*
 * Declares a holder of two ConfigValues, first and second, each with a getter and a setter.
 */
package com.misalia.app.ledger.model;

import com.misalia.app.common.config.ConfigValue;

public interface LedgerHolder {

	public ConfigValue getFirst();

	public void setFirst(ConfigValue ledger);

	public ConfigValue getSecond();

	public void setSecond(ConfigValue ledger);
}
