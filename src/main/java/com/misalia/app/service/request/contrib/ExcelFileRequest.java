package com.misalia.app.service.request.contrib;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.form.task.RetrievePackageExcelBookCommand;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.base.model.dimension.DimensionKey;
import com.misalia.base.model.dimension.DimensionMember;
import com.misalia.base.util.data.CachedWorkbook;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.model.data.KeyedValue;
import com.misalia.basis.server.ServerJob;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The spreadsheet link's request for a package's Excel book:
 * {@link RetrievePackageExcelBookCommand}, for the point of view of the package in the workspace
 * of its
 * submissions (none where it has none). The client names the version of the book it holds; the
 * server hands back the book's name, the book where the command gives it, the key that the point
 * of view gives the package's template (the request key) and the members of the point of view.
 */
public class ExcelFileRequest extends ServerJob {
    private static final long serialVersionUID = 1L;

    private final RecordRepository context;

    private final PackageId packageRef;

    private final List<? extends Serializable> submissions;

    private final CachedWorkbook cached;

    private String excelFile;

    private CachedWorkbook updatedWorkbook;

    private Serializable requestKey;

    private final Map<DimensionKey, DimensionMember> pointOfView = new LinkedHashMap<DimensionKey, DimensionMember>();

    /**
     * @param pkg the package, or the keyed value that the contributor's package list holds it in
     * @param submissions the ids of the package's submissions in the workspace; null for none
     * @param cached the version of the book that the client holds (without its content); null for none
     */
    public ExcelFileRequest(final RecordRepository context, final Object pkg, final List<? extends Serializable> submissions,
            final CachedWorkbook cached) {
        this.context = context;
        this.packageRef = (PackageId) (pkg instanceof KeyedValue ? ((KeyedValue) pkg).getValue() : pkg);
        this.submissions = submissions;
        this.cached = cached;
    }

    @Override
    public List<Lock> getLocks() {
        return Collections.singletonList(ApplicationLocks.lockFor(this.context));
    }

    @Override
    public void execute(final CommandContext context) {
        final SessionService sessions = ServiceLocator.get(SessionService.class);
        final DimensionSelection selection = selectionOf(sessions);
        final RetrievePackageExcelBookCommand book = new RetrievePackageExcelBookCommand(this.context, this.packageRef,
                selection, this.cached == null ? null : this.cached.getVersion());
        book.execute(context);
        setDetail(book.getDetail());
        this.excelFile = book.getPackageId();
        this.updatedWorkbook = book.getExcelBook() == null ? null : CachedWorkbook.of(book.getExcelBook());
        this.requestKey = (Serializable) selection.getKeyFor(
                sessions.getPackage(this.packageRef).getPackageDefinition().getTemplate().label());
        for (final Map.Entry<?, List> member : book.getDimensionMap().entrySet()) {
            final List values = member.getValue();
            this.pointOfView.put(DimensionKey.of(member.getKey()),
                    new DimensionMember(Label.of(values.get(0)), (LocalizedString) values.get(1)));
        }
    }

    /** The point of view of the package in the workspace of its first submission; none without one. */
    private DimensionSelection selectionOf(final SessionService sessions) {
        if (this.submissions != null && !this.submissions.isEmpty()) {
            final Submission submission = (Submission) sessions.getContexts().findCandidate((Source) this.submissions.get(0));
            if (submission != null) {
                return submission.getTray().getWorkspace().getPackageDimensionTree(this.packageRef);
            }
        }
        return new DimensionTree(Collections.<Label, List<Label>>emptyMap());
    }

    /** The name of the package's book; null where the package has none. */
    public String getExcelFile() {
        return this.excelFile;
    }

    /** The book, where the server hands it back; else null. */
    public CachedWorkbook getUpdatedWorkbook() {
        return this.updatedWorkbook;
    }

    /** The key that the point of view gives the package's template. */
    public Object getRequestKey() {
        return this.requestKey;
    }

    /** The members of the point of view, by the key of their dimension. */
    public Map<DimensionKey, DimensionMember> getPointOfView() {
        return this.pointOfView;
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(new String[][] {
            {"en", "Retrieve Package Excel File"},
            {"ja", "パッケージExcelファイル取得"}
        });
    }

    @Override
    protected String getKey() {
        return this.context + "," + this.packageRef;
    }
}
