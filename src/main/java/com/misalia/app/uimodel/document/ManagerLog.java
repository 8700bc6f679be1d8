/*
 * Holds the package's shared logger, bound to the default message bundle, and the message codes
 * passed to it. It carries only static members.
 */
package com.misalia.app.uimodel.document;

import com.misalia.basis.kit.logging.LoggerFactory;
import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.util.logging.Logger;

final class ManagerLog {
	static final String CODE_001 = "001";
	static final String CODE_002 = "002";
	static final String CODE_003 = "003";
	static final String CODE_004 = "004";
	static final String CODE_005 = "005";
	static final String CODE_006 = "006";
	static final String CODE_007 = "007";
	static final String CODE_008 = "008";
	static final String CODE_009 = "009";
	
	private static final Class logClass = ManagerLog.class;
	
	/**
	 * Created once, when the class loads, and keyed to this class.
	 */
	static final Logger logger = LoggerFactory.getLogger(logClass, MessageBundle.DEFAULT);
}
