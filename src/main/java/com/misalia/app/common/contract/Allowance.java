package com.misalia.app.common.contract;

import java.io.Serializable;

/**
 * The users a licence request asks for, by kind, and the extension it asks for.
 */
public final class Allowance implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Unrestricted users asked for. */
	public final long paidDays;
	/** Common users asked for. */
	public final long trialDays;
	/** View-only users asked for. */
	public final long graceDays;
	private final long extension;

	public Allowance(long paidDays, long trialDays, long graceDays, long extension) {
		this.paidDays = paidDays;
		this.trialDays = trialDays;
		this.graceDays = graceDays;
		this.extension = extension;
	}

	public long getExtension() {
		return extension;
	}
}
