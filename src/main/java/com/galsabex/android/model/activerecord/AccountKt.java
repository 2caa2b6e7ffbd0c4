/*
 * Converts between an account's service map and a text form of comma-separated key:status entries.
 * The public functions only delegate to private helpers that do the work.
 */
package com.galsabex.android.model.activerecord;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountKt {
    public static final Map<Account.Service, Account.ServiceStatus> parseServices(String str) {
        return parseServiceMap(str);
    }

    public static final String formatServices(Map<Account.Service, ? extends Account.ServiceStatus> map) {
        return formatServiceMap(map);
    }

    private static final Map<Account.Service, Account.ServiceStatus> parseServiceMap(String str) {
        HashMap hashMap = new HashMap();
        // Example: "a:x,b" gives the entries "a:x" and "b"; for "b" the first and last parts are
        // both "b", so the status is looked up from the service key itself and falls back to ON
        // when that lookup gives null.
        for (String serviceEntry : (List<String>) StringsKt.split(str, new String[]{","}, false, 0)) {
            List parts = StringsKt.split(serviceEntry, new String[]{":"}, false, 0);
            Account.Service service = Account.Service.Companion.fromKey((String) CollectionsKt.firstOrNull(parts));
            // entries with an unknown service are skipped
            if (service != null) {
                Account.ServiceStatus status = Account.ServiceStatus.Companion.fromKey((String) CollectionsKt.lastOrNull(parts));
                if (status == null) {
                    status = Account.ServiceStatus.ON;
                }
                // A repeated service keeps the status from its last entry.
                hashMap.put(service, status);
            }
        }
        return hashMap;
    }

    private static final String formatServiceMap(Map<Account.Service, ? extends Account.ServiceStatus> map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry<Account.Service, ? extends Account.ServiceStatus> entry : map.entrySet()) {
            arrayList.add(entry.getKey().getKey() + ":" + entry.getValue().getKey());
        }
        // A limit of -1 means no truncation, so every entry is joined; entry order follows the
        // map's iteration order.
        return CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null);
    }
}
