package com.misalia.app.common.contract;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.Locale;

/**
 * build() maps the contract-status text through valueOf, so it must match a constant name exactly.
 */
public enum ContractStatus implements Localizable {

	
	PREPARING("ja;作成中;en;Preparing"),
	
	

	CONFIRMED("ja;内容確定済;en;Confirmed"),
	
	

	GRANTED("ja;許諾済;en;Granted"),
	
	

	DISCARDED("ja;廃却済;en;Discarded")
	
	 ;
	
	 /**
	  * Display text is given as language and text pairs separated by semicolons.
	  */
	 private ContractStatus(String text) {
        this.text = new BaseLocalizedText(text);
        this.confirmed = !"PREPARING".equals(name());
        this.readOnly = confirmed;
        this.useAltCode = "GRANTED".equals(name());
    }

    /** Whether the contract's content is confirmed: its months may no longer be chosen. */
    public final boolean confirmed;

    /** Whether the contract's users, month and duration may no longer be edited. */
    public final boolean readOnly;

    /** Whether the contract is shown by its global id (a granted contract) rather than its local key. */
    public final boolean useAltCode;

    private final BaseLocalizedText text;

    @Override
    public String getText(Locale locale) {
        return text.getText(locale);
    }
}
