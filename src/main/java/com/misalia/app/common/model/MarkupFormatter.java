package com.misalia.app.common.model;

import com.misalia.app.common.document.DocumentFactory;
import com.misalia.downmarker.language.IRenderer;
import com.misalia.downmarker.language.Link;

/**
 * Turns the text of a markup cell into HTML: paragraphs are separated by blank lines, a link is
 * written [text](target) and an image ![text](target); the rest is text. It is the document
 * factory that converts a markup cell's text for the table printers too.
 */
public final class MarkupFormatter implements DocumentFactory {

	private static final MarkupFormatter instance = new MarkupFormatter();

	private final IRenderer renderer = new HtmlRenderer();

	public static MarkupFormatter getInstance() {
		return instance;
	}

	/** The HTML of the given markup text. */
	public String format(String markup) {
		StringBuilder html = new StringBuilder();
		for (String paragraph : markup.replace("\r\n", "\n").split("\n\\s*\n")) {
			if (paragraph.trim().length() > 0) {
				html.append(renderer.renderParagraph(formatInline(paragraph.trim())));
			}
		}
		return "<html><body>" + html + "</body></html>";
	}

	@Override
	public String convert(String text) {
		return format(text);
	}

	private String formatInline(String text) {
		StringBuilder html = new StringBuilder();
		int position = 0;
		while (position < text.length()) {
			int open = text.indexOf('[', position);
			int close = open < 0 ? -1 : text.indexOf("](", open);
			int end = close < 0 ? -1 : text.indexOf(')', close);
			if (end < 0) {
				html.append(renderer.renderText(text.substring(position)));
				break;
			}
			boolean image = open > position && text.charAt(open - 1) == '!';
			html.append(renderer.renderText(text.substring(position, image ? open - 1 : open)));
			Link link = new Link(text.substring(open + 1, close), text.substring(close + 2, end));
			html.append(image ? renderer.renderImage(link) : renderer.renderLink(link));
			position = end + 1;
		}
		return html.toString();
	}

	private static final class HtmlRenderer implements IRenderer {

		@Override
		public String renderLink(Link link) {
			return "<a href=\"" + escape(link.getTarget()) + "\">" + escape(link.getText()) + "</a>";
		}

		@Override
		public String renderImage(Link link) {
			return "<img src=\"" + escape(link.getTarget()) + "\" alt=\"" + escape(link.getText()) + "\">";
		}

		@Override
		public String renderText(String text) {
			return escape(text).replace("\n", "<br>");
		}

		@Override
		public String renderParagraph(String paragraphContent) {
			return "<p>" + paragraphContent + "</p>";
		}

		private static String escape(String text) {
			return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		}
	}
}
