/*
 * Builds one XML string describing the client and server environments, license usage and license
 * limit. toXml opens a system-status element, writes each environment and a usage element through
 * the appendData helpers, inserts the limit's own toXml output verbatim, and closes the element.
 * Every data value passes through XmlEscaper, while the keys, the side attribute and the limit's
 * markup are appended as they are.
 */
package com.misalia.app.ledger.model;

import com.misalia.app.common.license.LicenseLimit;
import com.misalia.app.common.license.LicenseUsage;
import com.misalia.basis.util.xml.XmlEscaper;

public class SystemStatusReport {

	public SystemStatusReport(SystemEnvironment client, SystemEnvironment server, LicenseUsage usage, LicenseLimit limit) {
		this.client = client;
		this.server = server;
		this.usage = usage;
		this.build = limit;
	}

	public String toXml() {

		StringBuilder sb = new StringBuilder();
		sb.append("<system-status>");

		// Section order is fixed: client, server, usage, then limit. Consumers of this XML see the
		// sections in exactly that order.
		this.appendEnvironment(client, "client", sb);

		this.appendEnvironment(server, "server", sb);

		this.appendUsage(usage, sb);

		sb.append(build.toXml());

		sb.append("</system-status>");

		return sb.toString();
	}

	/** The report's records as the status dialog shows them: the flat XML document of {@link #toXml()}. */
	public String getRecords() {
		return toXml();
	}

	private void appendEnvironment(SystemEnvironment env, String category, StringBuilder sb) {

		// Example: the client call opens <system-environment side="client"> and then writes one
		// data element per field, such as <data key="osName">…</data>.
		sb.append("<system-environment side=\"").append(category).append("\">");

		this.appendData(sb, "productName", env.productName);
		this.appendData(sb, "version", env.version);
		this.appendData(sb, "commit", env.commit);
		this.appendData(sb, "buildDate", env.buildDate);

		this.appendData(sb, "maxMemory", env.maxMemory);
		this.appendData(sb, "totalMemory", env.totalMemory);
		this.appendData(sb, "freeMemory", env.freeMemory);

		this.appendData(sb, "javaRuntimeName", env.javaRuntimeName);
		this.appendData(sb, "javaRuntimeVersion", env.javaRuntimeVersion);
		this.appendData(sb, "javaVmName", env.javaVmName);
		this.appendData(sb, "javaVmVersion", env.javaVmVersion);
		this.appendData(sb, "javaVmVendor", env.javaVmVendor);

		this.appendData(sb, "osName", env.osName);
		this.appendData(sb, "osVersion", env.osVersion);

		sb.append("</system-environment>");
	}

	private void appendUsage(LicenseUsage usage, StringBuilder sb) {

		sb.append("<usage>");

		this.appendData(sb, "numOfPaidApplications", usage.paidApplications);
		this.appendData(sb, "unrestrictedUserCount", usage.users.unrestricted);
		this.appendData(sb, "commonUserCount", usage.users.common);
		this.appendData(sb, "viewOnlyUserCount", usage.users.viewOnly);
		this.appendData(sb, "inactiveUserCount", usage.users.inactive);
		// This value comes from the countActive() call rather than a stored field, and it is
		// listed after the four stored counts.
		this.appendData(sb, "activeUserCount", usage.users.countActive());

		sb.append("</usage>");
	}

	/**
	 * Turns a number into decimal text (for example, 42 becomes "42") and delegates to the String
	 * overload, so numbers are escaped and wrapped exactly like text. Int arguments widen to long
	 * to reach this overload.
	 */
	private void appendData(StringBuilder sb, String key, long data) {
		this.appendData(sb, key, Long.toString(data));
	}

	private void appendData(StringBuilder sb, String key, String data) {

		sb.append("<data key=\"").append(key).append("\">");
		XmlEscaper.INSTANCE.appendEscaped(sb, data);
		sb.append("</data>");
	}

	private final SystemEnvironment client;
	private final SystemEnvironment server;
	private final LicenseUsage usage;
	/**
	 * Holds the LicenseLimit passed as the constructor's last argument; toXml appends its XML
	 * last.
	 */
	private final LicenseLimit build;
}
