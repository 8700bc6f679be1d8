package com.misalia.app.remote.tasks.document;

import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.dimension.page.PageLayout;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.form.task.RetrievePackageExcelBookCommand;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.model.data.Member;
import com.misalia.basis.model.types.DataKey;
import com.misalia.basis.server.DelegatingJob;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.util.common.ByteBlob;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The workbook of a workspace's package as the client's copy is brought up to date: the server
 * gives the book's name, the book itself where the client's copy is out of date, and the members
 * that the page's point of view chose ({@link RetrievePackageExcelBookCommand}).
 */
public class UpdateWorkbookTask extends DelegatingJob<RetrievePackageExcelBookCommand> {
  private static final long serialVersionUID = 1L;

  /**
   * @param document the application
   * @param selected the package
   * @param layout the page of the package (its point of view)
   * @param cached the client's copy of the book
   */
  public UpdateWorkbookTask(final Document document, final Workspace selected, final PageLayout layout,
      final ByteBlob cached) {
    super(new RetrievePackageExcelBookCommand((ApplicationId) document, (PackageId) (Object) selected,
        layout instanceof DimensionSelection ? (DimensionSelection) layout : null, cached));
  }

  /** The name of the book; null where the package has none. */
  public String getWorkbookName() {
    return command.getPackageId();
  }

  /** The book, where the client's copy is out of date; null else. */
  public ByteBlob getWorkbook() {
    return ByteBlob.of(command.getExcelBook());
  }

  /** The template content of the page's point of view. */
  public Object getRowKey() {
    return command.getExcelBookRef();
  }

  /** The member that the point of view chose in each dimension. */
  public Map<Label, Member> getPointOfView() {
    final Map<Label, Member> members = new LinkedHashMap<>();
    if (command.getDimensionMap() != null) {
      for (final Map.Entry<DataKey, List> entry : command.getDimensionMap().entrySet()) {
        final List<?> values = entry.getValue();
        members.put(Label.of(entry.getKey()), new Member(Label.of(values.isEmpty() ? null : values.get(0)), values));
      }
    }
    return members;
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {{"en", "Retrieve Package Excel Book"}, {"ja", "パッケージExcelブック取得"}});
  }

  @Override
  protected String getKey() {
    return String.valueOf(command.getPackageId());
  }
}
