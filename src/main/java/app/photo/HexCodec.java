/*
 * Converts between byte arrays and hex text. Encoding looks each unsigned byte value up in two
 * precomputed 256-entry tables of lowercase digits, and decoding reads two characters per byte in
 * either case.
 */
package app.photo;

import app.errors.HexFormatException;
public class HexCodec {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private static final char[] HIGH_NIBBLE_CHARS = new char[256];
    private static final char[] LOW_NIBBLE_CHARS = new char[256];

    static {
        // Entry i holds the digits for its high and low four bits, e.g. 171 gives 'a' and 'b'.
        for (int i = 0; i < 256; i++) {
            HIGH_NIBBLE_CHARS[i] = HEX_DIGITS[(i >> 4) & 15];
            LOW_NIBBLE_CHARS[i] = HEX_DIGITS[i & 15];
        }
    }

    /**
     * Odd length is rejected before any parsing. An empty string gives an empty array, and any
     * non-hex character throws HexFormatException.
     */
    public static byte[] decodeHex(String hex) throws HexFormatException {
        if (hex.length() % 2 != 0) {
            throw new HexFormatException("Hex string must be of even length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = hexPairToByte(hex.charAt(i * 2), hex.charAt((i * 2) + 1));
        }
        return bytes;
    }

    private static byte hexPairToByte(char c, char d) throws HexFormatException {
        // Two nibbles form 0..255, and the cast wraps the upper half to negative values, e.g. "ff"
        // gives 255, stored as -1.
        return (byte) ((hexDigitValue(c) * 16) + hexDigitValue(d));
    }

    private static byte hexDigitValue(char c) throws HexFormatException {
        int value = Character.digit(c, 16);
        if (value == -1) {
            throw new HexFormatException("Valid hex characters are 0..9 A..F a..f");
        }
        return (byte) value;
    }

    public static String encodeHex(byte[] buf) {
        char[] charBuffer = new char[buf.length * 2];
        int i = 0;
        for (byte b : buf) {
            // Masking turns negative bytes into table indexes 0..255, so -1 encodes as "ff".
            int j = b & 0xff;
            int i2 = i;
            i++;
            charBuffer[i2] = HIGH_NIBBLE_CHARS[j];
            int i3 = i;
            i++;
            charBuffer[i3] = LOW_NIBBLE_CHARS[j];
        }
        return new String(charBuffer, 0, i);
    }
}
