/*
 * Chooses a Candidate from a SubmissionTray for a page and its criteria. It returns a message when
 * no candidate matches or when the chosen one's criteria differ from the current submission's.
 * execute returns null if the tray has no current submission. Otherwise it returns a pair of the
 * chosen candidate (null when nothing matched) and a message, which is null on plain success.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.lang.KeyValuePair;

final class PageMatcher {

  private final Criteria criteria;

  private final Page      page;

  private final Page       context;

  private final SubmissionTray pageSet;
  private final boolean                        matchFirst;

  /**
   * @param page      ページ情報
   * @param criteria  条件
   * @param pageSet   対象ページ
   * @param matchFirst true なら割り当ての中から条件に一致する最初のものを探す
   */
  PageMatcher(Page page, Criteria criteria, SubmissionTray pageSet, boolean matchFirst) {
    this.criteria        = criteria;
    this.page            = page;
    // Holds the same page as page and is used only as the first argument of the messages.
    this.context         = page;  // 名称に使う
    this.pageSet         = pageSet;
    this.matchFirst      = matchFirst;
  }

  KeyValuePair<Candidate, Message> execute() {
    var defaultPage = pageSet.getCurrentSubmission();
    if (defaultPage == null) {
      return null;
    }

    var selectedPage = defaultPage;

    // Counts the assignments rejected before the match, giving the chosen one's zero-based
    // position. For example, if the third assignment matches, index is 2. It stays 0 when
    // matchFirst is false.
    int index = 0;
    if (matchFirst) {
      selectedPage = null;
      for (var candidate : pageSet.getAssignments()) {
        if (matches(candidate)) {
          selectedPage = candidate;
          break;
        }

        ++index;
      }
      // The key stays null here, and message 087 gets the page and the current submission's title.
      if (selectedPage == null) {
        // 一致するページが無かった
        return new KeyValuePair<>(selectedPage
            , MessageCatalog.catalog.create("087"
                , new Object[] { context, defaultPage.getTitle() }));
      }
    }

    // When matchFirst is false, selectedPage is the current submission itself, so its criteria are
    // compared with themselves.
    if (!((Object) defaultPage.getDecision().getCriteria()).equals(selectedPage.getDecision().getCriteria())) {
      // 選んだものの対象が既定と異なる
      return new KeyValuePair<>(selectedPage
          , MessageCatalog.catalog.create("088"
              , new Object[] { context, selectedPage.getTitle(), index }));
    }

    return new KeyValuePair<>(selectedPage, null);
  }

  private boolean matches(Candidate candidate) {
    // The criteria and page are checked by the candidate itself.
    return candidate.canPerform(criteria, page);
  }

}
