package com.misalia.app.common.nav;

import com.misalia.basis.util.text.StringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes of a source, each resolved by the criterion into the node that the navigator shows
 * (a {@link com.misalia.app.common.control.Processor} that selects it).
 */
public class ResolvedNodeFilter implements NodeFilter {

	private final NodeFilter source;
	private final StringResolver criterion;

	public ResolvedNodeFilter(NodeFilter source, StringResolver criterion) {
		this.source = source;
		this.criterion = criterion;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<?> getNodes() {
		List<Object> nodes = new ArrayList<Object>();
		for (Object node : source.getNodes()) {
			nodes.add(criterion.resolve(node));
		}
		return nodes;
	}
}
