/*
 * Declares a context for resolving and rendering document elements: resolve maps an Element to a
 * LedgerEntry against a caller-supplied LocalLedger, and render writes an Expression's output into
 * a caller-supplied Appendable. The remaining getters hand out the repository, index, factory,
 * step and instance registries, engine factory, template mark and editor session, so callers reach
 * all of these collaborators through this one object.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.dimension.view.DimensionView;
import com.misalia.app.common.document.RenderResult;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.document.model.EditorSession;
import com.misalia.app.document.model.Element;
import com.misalia.app.core.domain.element.Expression;
import com.misalia.basis.ui.ClientEnvironment;
import com.misalia.basis.ui.RenderOptions;
import com.misalia.basis.util.format.ValueFormat;
import com.misalia.basis.util.io.OutputStyle;

import java.util.Locale;

public interface DocumentContext {

	public LedgerEntry resolve(Element element, LocalLedger ledger);

	// renders with the default value format and output style
	public default RenderResult render(Expression expression,
			Element element,
			PageItem pageItem,
			DimensionView size,
			Appendable output,
			Locale locale,
			RenderOptions options,
			ClientEnvironment clientContext) {
		// Implementations need only the ten-argument render. This overload passes every argument
		// through unchanged and appends the two defaults as the last parameters.
		return render(expression, element, pageItem, size, output, locale, options, clientContext,
				ValueFormat.DEFAULT, OutputStyle.DEFAULT);
	}

	public RenderResult render(Expression expression,
			Element element,
			PageItem pageItem,
			DimensionView size,
			Appendable output,
			Locale locale,
			RenderOptions options,
			ClientEnvironment clientContext,
			ValueFormat valueDescriptor,
			OutputStyle style);

	public DocumentRepository getRepository();

	public DocumentIndex getIndex();

	public DocumentFactory getFactory();

	public ProcessStepRegistry getStepRegistry();

	public ProcessInstanceRegistry getInstanceRegistry();

	public ProcessEngineFactory getEngineFactory();

	public TemplateMark getTemplateMark();

	public EditorSession getEditorSession();
}
