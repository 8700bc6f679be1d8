package com.misalia.app.common.contract;

import com.misalia.basis.core.Localizable;

import java.io.Serializable;
import java.util.Locale;

/**
 * The name of a licence (its customer's name) as a text that a screen's formatter shows.
 */
public final class ContractLabel implements Localizable, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    private ContractLabel(String name) {
        this.name = name;
    }

    /** @param name the name, null for none */
    public static ContractLabel of(String name) {
        return new ContractLabel(name);
    }

    @Override
    public String getText(Locale locale) {
        return name == null ? "" : name;
    }

    @Override
    public String toString() {
        return getText(null);
    }
}
