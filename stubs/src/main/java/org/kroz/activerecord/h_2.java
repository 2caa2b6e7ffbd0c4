package org.kroz.activerecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here), under its shrunk
 * name: one migration step, the SQL statements b that bring a database up to the given version.
 */
public final class h_2 {
    final int version;
    public final List<String> b = new ArrayList<>();

    public h_2(int version) {
        this.version = version;
    }
}
