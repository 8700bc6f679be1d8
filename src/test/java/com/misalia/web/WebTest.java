/*
 * Tests the route table singleton and the locale resolver. The route test adds three routes to the
 * shared table, finds them by offset from the sizes taken beforehand, and then checks that a
 * repeated name, a repeated path or a null servlet is refused without growing the table. The
 * locale test builds requests from a dynamic proxy that answers only header and locale lookups.
 */
package com.misalia.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.misalia.web.route.RouteTable;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class WebTest {

    static class ServletA extends HttpServlet {
    }

    static class ServletB extends HttpServlet {
    }

    static class FilterA implements Filter {
        @Override
        public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) {
        }
    }

    @Test
    void routeTableKeepsRoutesAndFiltersInOrderAndRejectsDuplicates() {
        RouteTable table = RouteTable.getInstance();
        // The table is a singleton that may already hold routes, so the sizes are taken first and
        // the new entries are looked up at these offsets.
        int routes = table.getServletRoutes().size();
        int filters = table.getFilterRoutes().size();
        table.addRouteWithFilter("t_exec", "/t/exec", ServletA.class, FilterA.class)
                .addRoute("t_html", "*.t.html", ServletB.class)
                .addRouteWithFilter("t_up", "/t/up", ServletB.class, null);

        List<String> paths = table.getServletRoutes().subList(routes, routes + 3).stream().map(p -> (String) p.first).toList();
        assertEquals(List.of("/t/exec", "*.t.html", "/t/up"), paths);
        assertEquals(ServletB.class, table.getServletRoutes().get(routes + 1).second);
        // Only the first route carries a filter; the third was given null, so exactly one filter
        // route is added.
        assertEquals(filters + 1, table.getFilterRoutes().size());
        assertEquals("/t/exec", table.getFilterRoutes().get(filters).first);
        assertEquals(FilterA.class, table.getFilterRoutes().get(filters).second);
        assertEquals("*.t.html", table.getPath("t_html"));
        assertNull(table.getPath("t_none"));

        // The first throw is for a name already used, the second for a path already used.
        assertThrows(RuntimeException.class, () -> table.addRoute("t_exec", "/t/other", ServletA.class));
        assertThrows(RuntimeException.class, () -> table.addRoute("t_other", "/t/exec", ServletA.class));
        assertThrows(RuntimeException.class, () -> table.addRoute("t_null", "/t/null", null));
        // Refused adds leave the table exactly three entries longer than before.
        assertEquals(routes + 3, table.getServletRoutes().size());
    }

    private static HttpServletRequest request(String localeHeader, Locale locale) {
        return (HttpServletRequest) Proxy.newProxyInstance(WebTest.class.getClassLoader(), new Class<?>[] {HttpServletRequest.class},
                (proxy, method, args) -> switch (method.getName()) {
                    // Only the exact name x-locale returns the given header; any other name gives
                    // null.
                    case "getHeader" -> Map.of("x-locale", localeHeader).get(args[0]);
                    case "getLocale" -> locale;
                    // Any other call throws, so the test fails if the resolver asks the request
                    // for anything else.
                    default -> throw new UnsupportedOperationException(method.getName());
                });
    }

    @Test
    void localeHeaderWinsOverTheRequestLocale() {
        assertEquals(Locale.JAPAN, LocaleResolver.resolve(request("ja_JP", Locale.GERMAN)));
        // The hyphenated tag form is accepted as well as the underscore form.
        assertEquals(Locale.US, LocaleResolver.resolve(request("en-US", Locale.GERMAN)));
        assertEquals(Locale.GERMAN, LocaleResolver.resolve(request("", Locale.GERMAN)));
        // With an empty header and no request locale, English is the result.
        assertEquals(Locale.ENGLISH, LocaleResolver.resolve(request("", null)));
    }
}
