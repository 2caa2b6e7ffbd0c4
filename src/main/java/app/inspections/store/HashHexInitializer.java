/*
 * Computes the value behind Md5FileHash.getHex: the string the hash was parsed from when present,
 * else an encoding of its bytes, lowercased with Locale.US so neither uppercase input nor the
 * device locale changes the result.
 */
package app.inspections.store;

import java.util.Locale;

import app.photo.HexCodec;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HashHexInitializer extends Lambda implements Function0 {
    final Md5FileHash hash;

    HashHexInitializer(Md5FileHash hash) {
        super(0);
        this.hash = hash;
    }

    @Override
    public final String invoke() {
        String value = Md5FileHash.getStringValue(this.hash);
        if (value == null) {
            value = HexCodec.encodeHex(this.hash.getByteArrayValue());
        }

        Locale locale = Locale.US;
        String lowerHex = value.toLowerCase(locale);
        return lowerHex;
    }
}
