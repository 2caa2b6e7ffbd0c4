/*
 * Holds the fixed list of named server base URLs and the mobile API base URL; the galsabex.server
 * system property overrides both.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

public final class ServerEndpoints {
    /**
     * Eleven entries, built once in the static block; getEndpoints returns this list itself when
     * no override is set.
     */
    private static final List endpoints;

    static {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new NamedUrl("Production", "https://portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("dev1", "https://dev1.portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("dev2", "https://dev2.portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("dev3", "https://dev3.portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("dev4", "https://dev4.portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("dev5", "https://dev5.portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("Titan", "https://titan.portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("Rhea", "https://rhea.portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("Hyperion", "https://hyperion.portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("Pandora", "https://pandora.portal.example/interface/v3/"));
        arrayList.add(new NamedUrl("IAStaging", "https://iastaging.portal.example/interface/v3/"));
        endpoints = arrayList;
    }

    /**
     * Cache for the overridden list, holding the property value it was built from and the list
     * itself; both are guarded because getEndpoints is synchronized.
     */
    private static String redirectedTo;
    private static List redirected;

    /**
     * The system property galsabex.server (e.g. http://127.0.0.1:8080, the server stand-in), when
     * set, points every entry at that address instead; the same list is returned while it stays.
     */
    public static final synchronized List getEndpoints() {
        String server = System.getProperty("galsabex.server");
        if (server == null) {
            return endpoints;
        }
        if (!server.equals(redirectedTo)) {
            ArrayList list = new ArrayList();
            for (NamedUrl namedUrl : (List<NamedUrl>) endpoints) {
                list.add(new NamedUrl(namedUrl.getName(), server + "/interface/v3/"));
            }
            redirected = list;
            redirectedTo = server;
        }
        return redirected;
    }

    /**
     * Base URL of the mobile API (app.webapi.InspectorApiClient), under the same setting.
     */
    public static final String getMobileApiUrl() {
        String server = System.getProperty("galsabex.server");
        return server != null ? server + "/api/" : "https://mobile.example/api/";
    }
}
