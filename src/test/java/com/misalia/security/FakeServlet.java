package com.misalia.security;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Servlet objects for tests: a request with given headers, parameters and cookies, and a session
 * that keeps its attributes.
 */
public final class FakeServlet {

    public static final String URI = "/app/oauth/token";

    private FakeServlet() {
    }

    public static HttpServletRequest request(Map<String, String> headers, Map<String, String> parameters,
            Cookie... cookies) {
        return (HttpServletRequest) Proxy.newProxyInstance(FakeServlet.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getHeader":
                        return headers.get(args[0]);
                    case "getParameter":
                        return parameters.get(args[0]);
                    case "getParameterMap": {
                        Map<String, String[]> map = new HashMap<>();
                        parameters.forEach((k, v) -> map.put(k, new String[] { v }));
                        return map;
                    }
                    case "getCookies":
                        return cookies.length == 0 ? null : cookies;
                    case "getRequestURL":
                        return new StringBuffer("http://localhost:8080" + URI);
                    case "getRequestURI":
                        return URI;
                    case "getContextPath":
                        return "/app";
                    default:
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    public static HttpSession session() {
        Map<String, Object> attributes = new HashMap<>();
        return (HttpSession) Proxy.newProxyInstance(FakeServlet.class.getClassLoader(),
                new Class<?>[] { HttpSession.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getAttribute":
                        return attributes.get(args[0]);
                    case "setAttribute":
                        return attributes.put((String) args[0], args[1]);
                    case "removeAttribute":
                        return attributes.remove(args[0]);
                    default:
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
