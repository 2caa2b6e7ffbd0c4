/*
 * Builds Md5FileHash values from a hex string, a file, a UTF-8 string or raw bytes. All but the
 * hex path compute an MD5 digest; the hex path only checks the input and keeps the caller's
 * string.
 */
package app.inspections.store;

import java.io.File;
import java.nio.file.Files;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.photo.HexCodec;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

public final class HashFactory {
    private HashFactory() {
    }

    public HashFactory(DefaultConstructorMarker marker) {
        this();
    }

    // Accepts only hex strings that decode to exactly 16 bytes (an MD5 digest).
    public final Md5FileHash fromHexString(String stringValue) {
        // Null, undecodable hex and wrong lengths all give null rather than throwing; for example
        // 32 hex characters decode to 16 bytes and pass.
        if (stringValue == null) {
            return null;
        }

        try {
            byte[] bytes = HexCodec.decodeHex(stringValue);
            return bytes.length != 16 ? null : new Md5FileHash(bytes, stringValue, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the whole file into memory before hashing it.
     */
    public final Md5FileHash fromFile(File file) throws IOException {
        return this.fromBytes(Files.readAllBytes(file.toPath()));
    }

    public final Md5FileHash fromString(String string) {
        byte[] bytes = string.getBytes(Charsets.UTF_8);
        return this.fromBytes(bytes);
    }

    public final Md5FileHash fromBytes(byte[] data) {
        try {
            // Every Java platform is required to support MD5, so the catch only turns a checked
            // exception into an unchecked one.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data);
            return new Md5FileHash(digest, null, 2, null);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
    }
}
