package com.misalia.app.common.contract;

import java.security.PublicKey;

/**
 * The key that moratorium codes and imported licence grants are checked with.
 *
 * <p>The maker's public key is not part of this source, and no other key stands in for it:
 * PUBLIC_KEY is null, so decoding any encrypted moratorium code fails and no such code is
 * accepted.</p>
 */
public final class ContractKeys {

	public static final PublicKey PUBLIC_KEY = null;

	private ContractKeys() {
	}
}
