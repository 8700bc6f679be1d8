/*
 * Launches the selected package's Excel workbook through XlLink with a script of SetParam lines.
 * execute first finds the locally stored workbook and sends the server the package, its submission
 * and a content-stripped copy. When the server returns an updated workbook, that workbook replaces
 * the local file. It then writes application, period, point-of-view and viewer-workspace details
 * into the parameters. A package-level selection and a single selected form each add their own
 * record lines. Any IOException is rethrown unchecked.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.form.PackageRef;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.core.model.user.User;
import com.misalia.app.service.request.contrib.CurrentSubmissionRequest;
import com.misalia.app.service.request.contrib.ExcelFileRequest;
import com.misalia.app.service.request.contrib.PreviousApprovalRequest;
import com.misalia.app.service.request.contrib.PreviousSubmissionRequest;
import com.misalia.app.service.request.contrib.SubmissionInfo;
import com.misalia.app.service.request.contrib.WorkspaceViewRequest;
import com.misalia.app.uimodel.editor.UserFileStore;
import com.misalia.app.xllink.XlLink;
import com.misalia.base.model.dimension.DimensionKey;
import com.misalia.base.model.dimension.DimensionMember;
import com.misalia.base.model.dimension.Localizer;
import com.misalia.base.util.data.CachedWorkbook;
import com.misalia.basis.util.io.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ExcelExportAction extends AbstractCommand
{
  private final ContribUiModel owner;

  ExcelExportAction(ContribUiModel owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled()
  {
    // Export needs an Excel link for the selected package. After that, read-only mode or a
    // package-level selection always enable it, while a selected form must be editable in the
    // workspace.
    if (owner.workspaceInfo.findExcelLink(owner.getSelectedPackage()) == null) {
      return false;
    }
    if (owner.readOnly) {
      return true;
    }
    if (owner.getSelectedFormItem() == null) {
      return true;
    }
    return owner.workspaceInfo
        .isEditable(owner.getSelectedFormType());
  }

  public void execute()
  {
    try
    {
      UserFileStore fileStore = new UserFileStore();
      File excelFile = fileStore
          .findFile(owner.workspaceInfo.getExcelFileName(owner.getSelectedPackage()));
      // Without a local file there is no cached workbook, and the request carries null.
      CachedWorkbook cachedExcel = excelFile == null ? null : CachedWorkbook
          .read(new FileInputStream(excelFile));
      // The request gets the workbook returned by withoutContent, not the full cached one.
      CachedWorkbook cachedExcelRead = cachedExcel == null ? null : cachedExcel.withoutContent();
      ExcelFileRequest result = owner.getServer().execute(new ExcelFileRequest(owner.context, owner.getSelectedPackage(),
                                  owner.submissionsByPackage.get(owner.getSelectedPackage()),
                                  cachedExcelRead));
      // A null file from the server aborts the export before any local file is deleted or written.
      if (result.getExcelFile() == null) {
        throw new IllegalStateException("Excel file has been deleted on the server-side.");
      }
      if (result.getUpdatedWorkbook() != null)
      {
        // An updated workbook replaces the local copy. The old file is deleted if present, and the
        // new content goes to a file created for the server's file.
        if ((excelFile != null) && (excelFile.exists())) {
          excelFile.delete();
        }
        cachedExcel = result.getUpdatedWorkbook();
        excelFile = fileStore.createFileFor(result.getExcelFile());
        IoUtil.copy(cachedExcel.getContent(), new FileOutputStream(excelFile));
      }
      assert (cachedExcel != null) : "Cached Excel should be present.";

      Locale locale = owner.shell.getSettings().getLocale();
      StringBuilder params = new StringBuilder();
      appendParam(params, "_PPR_APP", owner.shell.getApplicationName());
      appendParam(params, "_PPR_FY", owner.secondaryForms);
      appendParam(params, "_PPR_PER", owner.tertiaryForms);
      appendParam(params, "_PPR_VPT", owner.secondaryFormList);
      appendParam(params, "_PPR_RPT", owner.primaryFormList);
      appendParam(params, "_PPR_INC", owner.workspaceInfo.getInstanceCode());
      appendParam(params, "_PPR_RK", result.getRequestKey());

      // Each point-of-view entry uses the DimensionMember overload. A key printing as A#B
      // therefore yields _PPR_POV_A.B_LABEL and _PPR_POV_A.B_NAME.
      for (Map.Entry field : (Set<Map.Entry>)(Set)result.getPointOfView().entrySet()) {
        appendParam(params, "_PPR_POV_" + ((DimensionKey)field.getKey()).toString().replace('#', '.'),
                    (DimensionMember)field.getValue());
      }
      // The viewer workspace is fetched once, and its label key and locale-resolved description
      // fill both _PPR_VPTW lines.
      WorkspaceViewRequest viewerModel = 
        owner.getServer().execute(new WorkspaceViewRequest(owner.viewerWorkspaceId));
      appendParam(params, "_PPR_VPTW_LKEY", viewerModel.getLabelKey());
      appendParam(params, "_PPR_VPTW_DESC", viewerModel.getDescription().getText(locale));
      // With no form selected, CUR describes the viewer workspace itself with empty submit and
      // approve dates. PREVAP comes from the previous approval for the selected package.
      if (owner.getSelectedFormItem() == null)
      {
        appendParam(params, "_PPR_CUR_LKEY", viewerModel.getLabelKey());
        appendParam(params, "_PPR_CUR_DESC", viewerModel.getDescription().getText(locale));
        appendParam(params, "_PPR_CUR_SUBDT", "");

        appendParam(params, "_PPR_CUR_APDT", "");
        PreviousApprovalRequest recordRef = owner.getServer()
          .execute(new PreviousApprovalRequest(owner.context, owner.viewerWorkspaceId, owner.getSelectedPackage()));

        appendRecordParams(params, "PREVAP", recordRef, locale);
        // The package key encodes five keys in order: primaryForms, secondaryForms, tertiaryForms,
        // primaryFormList and the selected package entry.
        appendParam(params, "_PPR_CUR_PKGKEY", 
                    PackageRef.encode(new DimensionKey[] { DimensionKey.of(owner.primaryForms), 
                                    DimensionKey.of(owner.secondaryForms), 
                                    DimensionKey.of(owner.tertiaryForms), 
                                    DimensionKey.of(owner.primaryFormList), 
                                    DimensionKey.of(owner.getSelectedPackageEntry()) }));
      }
      else
      {
        // A selected form takes CUR from its current submission and PREVAP from its previous
        // submission; no _PPR_CUR_PKGKEY line is written in this branch.
        CurrentSubmissionRequest recordRef = 
                                         owner.getServer().execute(new CurrentSubmissionRequest(owner.context, owner.getSelectedFormType()));
        PreviousSubmissionRequest priorRef = 
          owner.getServer().execute(new PreviousSubmissionRequest(owner.context, owner.getSelectedFormType()));

        appendRecordParams(params, "CUR", recordRef, locale);
        appendRecordParams(params, "PREVAP", priorRef, locale);
      }
      XlLink.launchWithParams(owner.getServer().getContext(), excelFile.getAbsolutePath(), params.toString(),
                            owner.shell.getSettings().getLocale());
    } catch (IOException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Writes four lines for one record. For example, prefix CUR gives _PPR_CUR_LKEY, _PPR_CUR_DESC,
   * _PPR_CUR_SUBDT and _PPR_CUR_APDT, with the description localized for the given locale.
   */
  private void appendRecordParams(StringBuilder params, String prefix, SubmissionInfo rec, Locale locale)
  {
    appendParam(params, "_PPR_" + prefix + "_LKEY", rec.getLabelKey());
    appendParam(params, "_PPR_" + prefix + "_DESC", Localizer.nameOf(rec.getDescription(), locale));
    appendParam(params, "_PPR_" + prefix + "_SUBDT", rec.getSubmitDate());
    appendParam(params, "_PPR_" + prefix + "_APDT", rec.getApproveDate());
  }

  // Each parameter becomes one SetParam line of the script handed to Excel.
  private void appendParam(StringBuilder params, String paramName, Object value)
  {
    // The line is a tab, SetParam, then the quoted name and value; name _PPR_APP with value abc
    // gives a tab, SetParam "_PPR_APP", "abc" and a newline.
    params.append("\tSetParam \"").append(quoteParam(paramName)).append("\", \"")
      .append(quoteParam(value)).append("\"\n");
  }

  private static String quoteParam(Object value)
  {
    String text = value == null ? "" : String.valueOf(value);
    // Null becomes an empty string. Embedded quotes are doubled and CR or LF become spaces, so a
    // value stays on its line: say "hi", newline, ok becomes say ""hi"" ok.
    return text.replace("\"", "\"\"").replace('\r', ' ').replace('\n', ' ');
  }

  private void appendParam(StringBuilder params, String paramPrefix, DimensionMember field)
  {
    // A member expands to two lines: its DimensionKey as _LABEL and its name, localized for the
    // shell's current locale, as _NAME.
    appendParam(params, paramPrefix + "_LABEL", DimensionKey.of(field));
    appendParam(params, 
                paramPrefix + "_NAME", 
                Localizer.nameOf(field, owner.shell.getSettings().getLocale()));
  }

  private void appendParam(StringBuilder params, String paramPrefix, User user)
  {
    // Same two-line pair for a user; a null user gives an empty _LABEL value.
    appendParam(params, paramPrefix + "_LABEL", user == null ? null : user.getLabel());

    appendParam(params, 
                paramPrefix + "_NAME", 
                Localizer.nameOf(user, owner.shell.getSettings().getLocale()));
  }
}
