/*
 * Holds constants shared across the document package: one logger, a reusable empty message array,
 * and a set of three-digit code strings whose field names repeat their own values.
 */
package com.misalia.app.common.document;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.kit.data.LogTarget;
import com.misalia.basis.kit.logging.LoggerFactory;

/**
 * Shared constants of the document package.
 */
final class DocumentConstants {
	private static final Class ownerClass = DocumentConstants.class;
	/**
	 * Created once when the class loads, with the default log target, and shared by the whole
	 * package through this field.
	 */
	static final Logger logger = LoggerFactory.create(ownerClass, LogTarget.DEFAULT);

	/**
	 * A zero-length array has no elements that could change, so this one instance can be handed
	 * out wherever an empty message array is needed.
	 */
	static final Message[] emptyItems = new Message[0];
	/**
	 * Each code constant's name repeats its string value, so code007 holds "007"; these are
	 * strings, so compare them with equals.
	 */
	static final String code007 = "007", code006 = "006", code010 = "010";
	static final String code011 = "011", code012 = "012";
	static final String code014 = "014";
	static final String code015 = "015", code016 = "016", code017 = "017", code018 = "018", code019 = "019", code020 = "020", code021 = "021";
	static final String code022 = "022", code023 = "023", code024 = "024", code025 = "025", code026 = "026", code027 = "027", code028 = "028", code029 = "029", code030 = "030", code031 = "031", code032 = "032", code033 = "033", code034 = "034", code035 = "035", code036 = "036", code037 = "037";
	static final String code038 = "038", code039 = "039", code040 = "040", code041 = "041", code042 = "042", code043 = "043", code044 = "044", code045 = "045", code046 = "046", code047 = "047", code048 = "048", code049 = "049", code050 = "050", code051 = "051", code052 = "052", code053 = "053", code054 = "054", code055 = "055", code056 = "056", code057 = "057", code058 = "058", code059 = "059", code060 = "060", code061 = "061";
	static final String code062 = "062", code063 = "063", code064 = "064", code065 = "065", code066 = "066", code067 = "067", code068 = "068", code069 = "069", code070 = "070", code071 = "071";
	static final String code072 = "072", code002 = "002";
}
