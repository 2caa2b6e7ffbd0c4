package app.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexCompiler {
    private RegexCompiler() {
    }

    /**
     * A pattern that does not compile gives null.
     */
    public static Pattern compile(String regex) {
        try {
            return Pattern.compile(regex);
        } catch (PatternSyntaxException e) {
            return null;
        }
    }
}
