/*
 * Message codes and helpers for the ledger rules: each constant is a bundle key that
 * emptyMessageKey turns into a Message with arguments, as the change and validation rules in this
 * package do. The two static helpers add a generic notice to an empty issue list and create a
 * label validator.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.label.Label;
import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationMessages;

import java.util.List;

/**
 *  Message keys of this package.
 */
public final class LedgerMessages
{
	/**
	 * Anchors the message bundle of this module.
	 */
	private static final Class ownerClass = LedgerMessages.class;

	//  Creates issues from the message keys below.

	static final MessageSource emptyMessageKey = MessageSourceFactory.create(ownerClass, R.DEFAULT);

	//  Shared empty array.

	static final Message[] noItems = new Message[0];

	/**
	 * Codes are keys into this module's message bundle; the gaps in numbering are codes with no
	 * constant here.
	 */
	static final String MESSAGE_001 = "001";
	static final String MESSAGE_002 = "002";
	static final String MESSAGE_003 = "003";
	static final String MESSAGE_004 = "004";
	static final String MESSAGE_005 = "005";
	static final String MESSAGE_006 = "006";
	static final String MESSAGE_007 = "007";
	static final String MESSAGE_008 = "008";
	static final String MESSAGE_009 = "009";
	static final String MESSAGE_010 = "010";

	static final String MESSAGE_012 = "012";
	static final String MESSAGE_013 = "013";
	static final String MESSAGE_014 = "014";
	static final String MESSAGE_015 = "015";
	static final String MESSAGE_016 = "016";
	static final String MESSAGE_017 = "017";
	static final String MESSAGE_018 = "018";
	static final String MESSAGE_019 = "019";
	/**
	 * Raised by OpenStatusPeriodRule when an entry's open period count is zero or below; the
	 * arguments are the scenario label and the count.
	 */
	static final String MESSAGE_021 = "021";

	/**
	 * PageOpenRule reports 026 for a line deletion and 027 for a line update, each with the line
	 * and the underlying mask finding as arguments.
	 */
	static final String MESSAGE_026 = "026";
	static final String MESSAGE_027 = "027";
	static final String MESSAGE_028 = "028";
	static final String MESSAGE_029 = "029";
	/**
	 * PageOpenDeletionRule uses 030 for a page deletion and 031 for a page update, with the
	 * request and the mask finding as arguments.
	 */
	static final String MESSAGE_030 = "030";
	static final String MESSAGE_031 = "031";
	static final String MESSAGE_032 = "032";
	static final String MESSAGE_033 = "033";
	static final String MESSAGE_034 = "034";
	static final String MESSAGE_035 = "035";
	/**
	 * Raised by ClosedPeriodRule once per ledger line whose line type matches the role being
	 * deleted, with that line type and page.
	 */
	static final String MESSAGE_036 = "036";
	/**
	 * Raised by ApplicationUpdateRule, with no arguments, when the period structure changes while
	 * any ledger line is enabled.
	 */
	static final String MESSAGE_037 = "037";

	static final String MESSAGE_044 = "044";
	static final String MESSAGE_045 = "045";
	/**
	 * Raised by ApplicationValidationRule, with the new application type, when shared ledgers are
	 * turned off while a non-blank mask exists.
	 */
	static final String MESSAGE_046 = "046";
	static final String MESSAGE_047 = "047";
	static final String MESSAGE_048 = "048";
	static final String MESSAGE_049 = "049";
	static final String MESSAGE_050 = "050";

	static final String MESSAGE_072 = "072";
	static final String MESSAGE_073 = "073";
	static final String MESSAGE_074 = "074";
	static final String MESSAGE_075 = "075";
	static final String MESSAGE_076 = "076";
	static final String MESSAGE_077 = "077";
	/**
	 * The only code visible outside this package.
	 */
	public static final String MESSAGE_078 = "078";
	static final String MESSAGE_079 = "079";

	static final String MESSAGE_080 = "080";
	static final String MESSAGE_081 = "081";
	static final String MESSAGE_082 = "082";
	static final String MESSAGE_083 = "083";
	static final String MESSAGE_084 = "084";
	static final String MESSAGE_085 = "085";
	static final String MESSAGE_086 = "086";
	static final String MESSAGE_087 = "087";
	/**
	 * Thrown by LedgerOpenStatusTable.applyChanges when an applied table would be disabled without
	 * allConfirmed.
	 */
	static final String MESSAGE_088 = "088";
	static final String MESSAGE_089 = "089";

	static final String MESSAGE_090 = "090";
	static final String MESSAGE_091 = "091";
	static final String MESSAGE_092 = "092";

	static final String MESSAGE_100 = "100";
	static final String MESSAGE_101 = "101";

	static final String MESSAGE_110 = "110";
	static final String MESSAGE_111 = "111";
	static final String MESSAGE_112 = "112";
	static final String MESSAGE_113 = "113";
	static final String MESSAGE_114 = "114";
	static final String MESSAGE_115 = "115";
	static final String MESSAGE_116 = "116";
	static final String MESSAGE_117 = "117";
	static final String MESSAGE_118 = "118";
	static final String MESSAGE_119 = "119";
	static final String MESSAGE_120 = "120";

	/**
	 * Adds a generic issue only when nothing else was collected, so a caller that needs a failure
	 * always gets at least one issue.
	 */
	public static void addIfEmpty(List<Message> list, Class staticClass, Object parameter)
	{
		// Any message already in the list, whatever its level, prevents the notice; a null list
		// throws NullPointerException.
		if (list.size() == 0)
		{
			list.add(ValidationMessages.notice(staticClass, parameter));
		}
	}

	/**
	 * Returns the default label key.
	 */
	public static ValidationRule getDefaultLookup()
	{
		// A new validator is created on every call; nothing is cached here.
		return Label.newValidator();
	}
}
