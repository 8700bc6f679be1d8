package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.xllink.XlLink;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * Action that opens the selected workspace's workbook through XlLink. canRun decides whether the
 * action is available. exportWorkbook sends the locally cached workbook to the server, replaces
 * the file when the server returns a newer one, builds an encoded parameter string describing the
 * application, point of view and the current and previously approved data, and then opens the file
 * with those parameters.
 */
class WorkbookExportTask extends com.misalia.app.common.model.ActionBase {

	final ContributorUiModel view;

	WorkbookExportTask(ContributorUiModel contextual) {
		view = contextual;
	}

	@Override
	public boolean canRun() {
		// A workspace with no workbook can never run the action. An editable view, or a view with
		// no selected submission, always can. Otherwise the contribution set decides from the
		// submission's settings.
		if (view.contributionSet.findWorkbook(view.getSelectedWorkspace()) == null)
			return false;
		if (view.editable)
			return true;
		if (view.getSelectedSubmission() == null)
			return true;
		return view.contributionSet.canOpen(view.getSelectedSubmissionSettings());
	}

	protected void exportWorkbook() {
		try {
			com.misalia.app.uimodel.editor.AppFileStore workbook = new com.misalia.app.uimodel.editor.AppFileStore();
			// The local file may be absent, in which case null is sent to the server instead of a
			// blob.
			File workspace = workbook.findReadableFile(view.contributionSet.getWorkbookFileName(view.getSelectedWorkspace()));
			com.misalia.basis.util.common.ByteBlob workspaceWb = workspace == null ? null : com.misalia.basis.util.common.ByteBlob.read(new FileInputStream(workspace));
			// The server task receives a copy, so the bytes read from the local file stay as they
			// were.
			com.misalia.basis.util.common.ByteBlob workspaceWbCopy = workspaceWb == null ? null : workspaceWb.copy();
			com.misalia.app.remote.tasks.document.UpdateWorkbookTask updateWbTask = view.getServer().execute(new com.misalia.app.remote.tasks.document.UpdateWorkbookTask(view.document,
					view.getSelectedWorkspace(), view.lineMap.get(view.getSelectedWorkspace()), workspaceWbCopy));
			// A null workbook name means the server no longer has the workbook, and the export
			// stops with an exception.
			if (updateWbTask.getWorkbookName() == null)
				throw new IllegalStateException("Excel file has been deleted on the server-side.");

			// Download workbook
			if (updateWbTask.getWorkbook() != null) {
				if (workspace != null && workspace.exists())
					workspace.delete();
				workspaceWb = updateWbTask.getWorkbook();
				workspace = workbook.createFileFromName(updateWbTask.getWorkbookName());
				com.misalia.basis.util.io.WriteableFacet.write(workspaceWb.getBytes(), new FileOutputStream(workspace));
			}

			// Create request parameters
			assert workspaceWb != null : "Cached Excel should be present.";
			Locale locale = view.host.getStateStore().getLocale();
			StringBuilder params = new StringBuilder();
			appendParam(params, "_PPR_APP", view.host.getApplicationData());
			appendParam(params, "_PPR_FY", view.actionsSource);
			appendParam(params, "_PPR_PER", view.actionHistorySource);
			appendParam(params, "_PPR_VPT", view.otherData);
			appendParam(params, "_PPR_RPT", view.contributorData);
			appendParam(params, "_PPR_INC", view.contributionSet.getIncrement());
			appendParam(params, "_PPR_RK", updateWbTask.getRowKey());
			// One label parameter and one name parameter are added for each point-of-view entry. A
			// key whose text is "A#B" gives "_PPR_POV_A.B_LABEL" and "_PPR_POV_A.B_NAME".
			for (Map.Entry<com.misalia.basis.label.Label, com.misalia.basis.model.data.Member> pov : updateWbTask.getPointOfView().entrySet()) {
				appendPovParam(params, "_PPR_POV_" + pov.getKey().toString().replace('#', '.'), pov.getValue());
			}

			// Get viewer information
			com.misalia.app.remote.tasks.document.ViewerLabelTask viewerLabelTask = view.getServer().execute(new com.misalia.app.remote.tasks.document.ViewerLabelTask(view.viewerWorkspace));

			appendParam(params, "_PPR_VPTW_LKEY", viewerLabelTask.getLabelKey());
			appendParam(params, "_PPR_VPTW_DESC", viewerLabelTask.getDescription().getText(locale));
			// With no submission selected, the current values are the viewer's label and
			// description with empty dates. The previous approval comes from the workspace, and
			// the package key is built from five labels.
			if (view.getSelectedSubmission() == null) {
				appendParam(params, "_PPR_CUR_LKEY", viewerLabelTask.getLabelKey());
				appendParam(params, "_PPR_CUR_DESC", viewerLabelTask.getDescription().getText(locale));
				appendParam(params, "_PPR_CUR_SUBDT", "");
				appendParam(params, "_PPR_CUR_APDT", "");
				com.misalia.app.remote.tasks.document.WorkspacePreviousApprovalTask prevAPTotalsTask = view.getServer().execute(new com.misalia.app.remote.tasks.document.WorkspacePreviousApprovalTask(
						view.document, view.currentWorkspace, view.getSelectedWorkspace()));
				appendCurrentLines(params, "PREVAP", prevAPTotalsTask, locale);
				appendParam(params, "_PPR_CUR_PKGKEY", LedgerKey.packKey(new com.misalia.basis.label.Label[] { com.misalia.basis.label.Label.of(view.linesSource), com.misalia.basis.label.Label.of(view.actionsSource),
						com.misalia.basis.label.Label.of(view.actionHistorySource), com.misalia.basis.label.Label.of(view.contributorData),
						com.misalia.basis.label.Label.of(view.getSelectedWorkspaceSource()) }));
			} else {
				// Load current data
				com.misalia.app.remote.tasks.document.CurrentTotalsTask curTotalsTask = view.getServer().execute(new com.misalia.app.remote.tasks.document.CurrentTotalsTask(view.document,
						view.getSelectedSubmissionSettings()));
				com.misalia.app.remote.tasks.document.SubmissionPreviousApprovalTask prevAPTotalsTask = view.getServer().execute(new com.misalia.app.remote.tasks.document.SubmissionPreviousApprovalTask(view.document,
						view.getSelectedSubmissionSettings()));
				appendCurrentLines(params, "CUR", curTotalsTask, locale);
				appendCurrentLines(params, "PREVAP", prevAPTotalsTask, locale);
			}

			// Load workbook
			XlLink.open(view.getServer().getConnection(), workspace.getAbsolutePath(), params.toString(), view.host.getStateStore().getLocale());
		} catch (IOException e) {
			// Any I/O failure while reading, writing or opening is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	private void appendCurrentLines(StringBuilder params, String type, com.misalia.app.remote.tasks.document.SubmissionInfoTask totalRowsTask, Locale locale) {
		// Adds four parameters for a prefix; type "CUR", for example, gives _PPR_CUR_LKEY,
		// _PPR_CUR_DESC, _PPR_CUR_SUBDT and _PPR_CUR_APDT.
		appendParam(params, "_PPR_" + type + "_LKEY", totalRowsTask.getLabelKey());
		appendParam(params, "_PPR_" + type + "_DESC", com.misalia.basis.model.data.Names.displayName(totalRowsTask.getDescription(), locale));
		appendParam(params, "_PPR_" + type + "_SUBDT", totalRowsTask.getSubmissionDate());
		appendParam(params, "_PPR_" + type + "_APDT", totalRowsTask.getApprovalDate());
	}

	private void appendParam(StringBuilder params, String paramName, Object paramVal) {
		// Every parameter starts with "&", so the finished string also starts with "&". A null
		// value gives an empty value, for example "&_PPR_INC=". Other values are converted with
		// toString and then encoded.
		params.append("&").append(paramName).append("=")
				.append(paramVal == null ? "" : com.misalia.basis.util.common.UrlEncoder.encode(paramVal.toString()));
	}

	private void appendPovParam(StringBuilder params, String paramName, com.misalia.basis.model.data.Member paramVal) {
		// Each point-of-view member yields two parameters: its label, and its display name in the
		// locale of the host's state store.
		appendParam(params, paramName + "_LABEL", com.misalia.basis.label.Label.of(paramVal));
		appendParam(params, paramName + "_NAME", com.misalia.basis.model.data.Names.displayName(paramVal, view.host.getStateStore().getLocale()));
	}

	private void appendLabelAndName(StringBuilder params, String paramName, com.misalia.app.domain.model.meta.NamedElement label) {
		appendParam(params, paramName + "_LABEL", label == null ? null : label.getLabelText());
		appendParam(params, paramName + "_NAME", com.misalia.basis.model.data.Names.displayName(label, view.host.getStateStore().getLocale()));
	}
}
