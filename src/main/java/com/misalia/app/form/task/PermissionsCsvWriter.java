/*
 * Writes every form-list permission in a store as import rows to an Appendable and reports the
 * start and end through the message sink. The output is a clear command, a header row and one
 * detail row per permission. Each row after the first begins with a newline, so the text has no
 * trailing newline. I/O failures are wrapped in RuntimeException and end the write.
 */
package com.misalia.app.form.task;

import com.misalia.app.model.domain.workflow.FormListPermission;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.TextUtils;

import java.io.IOException;

public final class PermissionsCsvWriter {
	
	/**
	 * Row type shared by the header and every detail row.
	 */
	private static final String PERMISSION_ROW_TYPE = "ADD_OR_UPDATE_FORM_LIST_PERMISSION";
	
	private final PermissionStore permissions;
	private final Appendable out;
	/**
	 * Placed between columns; with ',' a detail row reads
	 * ADD_OR_UPDATE_FORM_LIST_PERMISSION,DTL,"list","type".
	 */
	private final char separator;
	private final MessageSink progressDisplay;
	
	public PermissionsCsvWriter(PermissionStore permissions, 
			Appendable out, char separator, MessageSink progressDisplay) {
		this.permissions = permissions;
		this.out = out;
		this.separator = separator;
		this.progressDisplay = progressDisplay;
	}
	
	public void write() {
		progressDisplay.show(ActionCodes.logger.get("012"));
		// The end message is shown from finally even when a row fails, and its count comes from
		// the store size, not the rows written: 3 permissions report 5.
		try {
			writeClearCommand();
			writeHeader();
			for(FormListPermission perm : permissions.getPermissions()) {
				writeEntry(perm);
			}
		} finally {
			// row count includes the clear command and the header
			progressDisplay.show(ActionCodes.logger.format("013", new Object[] { permissions.getPermissions().size() + 2 }));
		}
	}
	
	/**
	 * Written after the clear command, so it begins with the newline that ends that first line.
	 */
	private void writeHeader() {
		try {
			out.append('\n').append(PERMISSION_ROW_TYPE).append(separator).append("HDR").append(separator).append("FORM_LIST")
				.append(separator).append("ACCESS_PERMISSION_TYPE");
		} catch (IOException e) { throw new RuntimeException(e); }
	}
	
	private void writeClearCommand() {
		try {
			out.append("CLEAR_FORM_LIST_PERMISSIONS");
		} catch (IOException e) { throw new RuntimeException(e); }
	}
	
	private void writeEntry(FormListPermission perm) {
		try {
			out.append('\n');
			// Both values pass through Label.of, have their quotes escaped and are wrapped in
			// double quotes, so separators inside them stay in one field; the row type and DTL tag
			// are left unquoted.
			out.append(PERMISSION_ROW_TYPE).append(separator).append("DTL")
				.append(separator).append('"').append(TextUtils.escapeCsvQuotes(Label.of(perm.getFormList()).toString())).append('"')
				.append(separator).append('"').append(TextUtils.escapeCsvQuotes(Label.of(perm.getPermissionType()).toString())).append('"');
		} catch (IOException e) { throw new RuntimeException(e); }
	}
	
}
