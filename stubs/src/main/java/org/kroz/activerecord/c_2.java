package org.kroz.activerecord;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here), under its shrunk
 * name: the Java-to-SQL name rule. Words of a camel-case name are joined by underscores in lower
 * case, an acronym run staying one word: "InspectionImage" gives inspection_image,
 * "UmbrellaAccountID" gives umbrella_account_id, "address1" stays address1.
 */
public final class c_2 {
    private c_2() {
    }

    public static String b(String javaName) {
        StringBuilder sql = new StringBuilder();
        for (int i = 0; i < javaName.length(); i++) {
            char c = javaName.charAt(i);
            if (i > 0 && Character.isUpperCase(c)) {
                char previous = javaName.charAt(i - 1);
                boolean nextLower = i + 1 < javaName.length() && Character.isLowerCase(javaName.charAt(i + 1));
                if (!Character.isUpperCase(previous) || nextLower) {
                    sql.append('_');
                }
            }
            sql.append(Character.toLowerCase(c));
        }
        return sql.toString();
    }
}
