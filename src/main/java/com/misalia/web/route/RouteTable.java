/*
 * Collects named servlet routes, and optional filters tied to them, in one shared table that is
 * read back as path-to-class pairs. Routes enter through addRoute or addRouteWithFilter, which
 * throw on null arguments and on duplicate names or paths. Each filter is stored with its route,
 * so getFilterRoutes reports that route's path. getPath looks up a path by route name.
 */
package com.misalia.web.route;

import com.misalia.basis.util.codec.Pair;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.http.HttpServlet;

public class RouteTable {

    record Route(String name, String path, Class<? extends HttpServlet> servletClass) {}

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares one set
     * of routes.
     */
    private static RouteTable instance;

    private List<Route> routes = new ArrayList<>();
    /**
     * Each pair holds the route object rather than a copy of its path.
     */
    private List<Pair<Route, Class<? extends Filter>>> filters = new ArrayList<>();

    private RouteTable() {}

    public static RouteTable getInstance() {

        if (instance == null) instance = new RouteTable();

        return instance;

    }

    public RouteTable addRoute(
        final String name,
        final String path,
        final Class<? extends HttpServlet> servletClass
    ) {

        if (name == null) throw new RuntimeException("Route name is null");
        if (path == null) throw new RuntimeException("Route path is null");
        if (servletClass == null) throw new RuntimeException("Route servlet class is null");

        final Route route = new Route(name, path, servletClass);

        // A duplicate name throws before the path check, so adding "home" twice reports the name
        // even if the path also repeats.
        if (this.findRoute(name) != null)
            throw new RuntimeException("Route name already exists: " + name);

        // also prevent different names referring to the same path
        for (Route r: this.routes)
            if (r.path().equals(path))
                throw new RuntimeException("Route path already exists: " + path);

        this.routes.add(route);

        return this;

    }

    public RouteTable addRouteWithFilter(
            final String name,
            final String path,
            final Class<? extends HttpServlet> servletClass,
            final Class<? extends Filter> filterClass
    ) {

        // Registering the route first applies its null, name and path checks, and lets findRoute
        // below return it for the filter pair.
        this.addRoute(name, path, servletClass);

        // A null filter class makes this call behave like addRoute.
        if (filterClass == null) return this;

        // prevent collision of filter paths
        for (Pair<Route, Class<? extends Filter>> d: filters)
            if (d.first.path().equals(path))
                throw new RuntimeException("Filter path already exists: " + path);

        // add a new filter
        this.filters.add(new Pair<>(this.findRoute(name), filterClass));

        return this;

    }

    public String getPath(final String routeName) {

        final Route route = findRoute(routeName);
        // An unknown name gives null rather than an exception.
        if (route == null) return null;

        return route.path();

    }

    public List<Pair<String, Class<? extends HttpServlet>>> getServletRoutes() {

        // A new list in registration order, so changing it leaves the table as it is.
        final List<Pair<String, Class<? extends HttpServlet>>> list = new ArrayList<>();

        for (Route r: this.routes)
            list.add(new Pair<String, Class<? extends HttpServlet>>(r.path(), r.servletClass()));

        return list;

    }

    public List<Pair<String, Class<? extends Filter>>> getFilterRoutes() {

        final List<Pair<String, Class<? extends Filter>>> list = new ArrayList<>();

        for (Pair<Route, Class<? extends Filter>> d: this.filters)
            list.add(new Pair<String, Class<? extends Filter>>(d.first.path(), d.second));

        return list;

    }

    /**
     * Scans linearly for an exact name match. Stored names are never null, so a null routeName
     * matches nothing and yields null.
     */
    private Route findRoute(final String routeName) {

        for (Route r: routes)
            if (r.name().equals(routeName))
                return r;

        return null;

    }

}
