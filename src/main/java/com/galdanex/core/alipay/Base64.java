/*
 * Standard Base64 encoder and decoder using the '+' and '/' alphabet with '=' padding, built on
 * two lookup tables filled in the static block. encode packs every 3 input bytes into 4 characters
 * and pads the last group. decode strips whitespace, requires a multiple of 4 characters, decodes
 * every quadruple except the last in a loop, and then handles the final quadruple with its
 * possible padding. Malformed input makes decode return null rather than throw.
 */
package com.galdanex.core.alipay;

public final class Base64 {
    private static char PADDING_CHAR = '=';
    /**
     * Indexed by character code below 128. An entry of -1 marks a character outside the alphabet.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    /**
     * Maps a 6-bit value from 0 to 63 to its output character.
     */
    private static char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        for (i = 0; i < 128; ++i) {
            // Every code starts out invalid, so only the ranges filled in below can decode.
            DECODE_TABLE[i] = -1;
        }

        // Uppercase letters map to 0–25, lowercase to 26–51, digits to 52–61, '+' to 62 and '/' to
        // 63.
        for (i = 90; i >= 65; --i) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }

        for (i = 122; i >= 97; --i) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }

        for (i = 57; i >= 48; --i) {
            DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        // Fills the exact inverse of the decode table.
        for (i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) (65 + i);
        }

        for (i = 26; i <= 51; ++i) {
            ENCODE_TABLE[i] = (char) (97 + (i - 26));
        }

        for (i = 52; i <= 61; ++i) {
            ENCODE_TABLE[i] = (char) (48 + (i - 52));
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        // Only space, CR, LF and tab count as whitespace.
        return c == 32 || c == 13 || c == 10 || c == 9;
    }

    private static boolean isPadding(char c) {
        return c == PADDING_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test keeps non-ASCII characters from indexing past the 128-entry table.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            // Works in bits. Each 24 bits becomes one full group of 4 characters, and the
            // remainder is 0, 8 or 16.
            int nBits = bytes.length * 8;
            if (nBits == 0) {
                return "";
            } else {
                int resetBits = nBits % 24;
                int nTriplets = nBits / 24;
                // For example, 4 bytes are 32 bits, which gives 1 triplet with 8 bits left over, 2
                // slots and 8 output characters.
                int nSlots = resetBits != 0 ? nTriplets + 1 : nTriplets;

                char[] nResult = new char[nSlots * 4];
                int byteIndex = 0;
                int charIndex = 0;

                for (int nTripletCount = 0; nTripletCount < nTriplets; ++nTripletCount) {
                    byte first = bytes[byteIndex++];
                    byte second = bytes[byteIndex++];
                    byte third = bytes[byteIndex++];
                    // The four 6-bit outputs are: the top 6 bits of the first byte; its low 2 bits
                    // plus the top 4 of the second; the second's low 4 plus the top 2 of the
                    // third; and the third's low 6.
                    byte secondLow = (byte) (second & 15);
                    byte firstLow = (byte) (first & 3);
                    // shift right without carrying the sign bit
                    byte firstHigh = (first & 128) == 0 ? (byte) (first >> 2) : (byte) (first >> 2 ^ 192);
                    byte secondHigh = (second & 128) == 0 ? (byte) (second >> 4) : (byte) (second >> 4 ^ 240);
                    byte thirdHigh = (third & 128) == 0 ? (byte) (third >> 6) : (byte) (third >> 6 ^ 252);

                    nResult[charIndex++] = ENCODE_TABLE[firstHigh];
                    nResult[charIndex++] = ENCODE_TABLE[secondHigh | firstLow << 4];
                    nResult[charIndex++] = ENCODE_TABLE[thirdHigh | secondLow << 2];
                    nResult[charIndex++] = ENCODE_TABLE[third & 63];
                }

                // One leftover byte gives two characters and "==". For 0xFF, firstHigh is (-1 >>
                // 2) ^ 192 = 63, which is '/', and firstLow 3 << 4 = 48 is 'w', so the output is
                // "/w==".
                if (resetBits == 8) {
                    byte first = bytes[byteIndex];
                    byte firstLow = (byte) (first & 3);
                    byte firstHigh = (first & 128) == 0 ? (byte) (first >> 2) : (byte) (first >> 2 ^ 192);

                    nResult[charIndex++] = ENCODE_TABLE[firstHigh];
                    nResult[charIndex++] = ENCODE_TABLE[firstLow << 4];
                    nResult[charIndex++] = PADDING_CHAR;
                    nResult[charIndex++] = PADDING_CHAR;
                } else if (resetBits == 16) {
                    byte first = bytes[byteIndex];
                    byte second = bytes[byteIndex + 1];
                    byte secondLow = (byte) (second & 15);
                    byte firstLow = (byte) (first & 3);
                    byte firstHigh = (first & 128) == 0 ? (byte) (first >> 2) : (byte) (first >> 2 ^ 192);
                    byte secondHigh = (second & 128) == 0 ? (byte) (second >> 4) : (byte) (second >> 4 ^ 240);

                    nResult[charIndex++] = ENCODE_TABLE[firstHigh];
                    nResult[charIndex++] = ENCODE_TABLE[secondHigh | firstLow << 4];
                    nResult[charIndex++] = ENCODE_TABLE[secondLow << 2];
                    nResult[charIndex++] = PADDING_CHAR;
                }

                return new String(nResult);
            }
        }
    }

    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        } else {
            char[] sArray = str.toCharArray();
            // Whitespace is squeezed out in place, and sIndex is the length of the compacted
            // prefix. Everything below reads only that prefix.
            int sIndex = removeWhitespace(sArray);
            // Unpadded input whose length is not a multiple of 4 is rejected.
            if (sIndex % 4 != 0) {
                return null;
            } else {
                int numberQuadruple = sIndex / 4;
                // Empty or whitespace-only input decodes to an empty array.
                if (numberQuadruple == 0) {
                    return new byte[0];
                } else {
                    // Sized for three bytes per quadruple, then trimmed below when the last
                    // quadruple carries padding.
                    byte[] decodedData = new byte[numberQuadruple * 3];
                    int charIndex = 0;
                    int decodedIndex = 0;

                    int i;
                    // Every quadruple before the last must be four alphabet characters, so '=' in
                    // the middle of the input is rejected.
                    for (i = 0; i < numberQuadruple - 1; ++i) {
                        char c1 = sArray[charIndex++];
                        if (!isBase64Char(c1)) {
                            return null;
                        }

                        char c2 = sArray[charIndex++];
                        if (!isBase64Char(c2)) {
                            return null;
                        }

                        char c3 = sArray[charIndex++];
                        if (!isBase64Char(c3)) {
                            return null;
                        }

                        char c4 = sArray[charIndex++];
                        if (!isBase64Char(c4)) {
                            return null;
                        }

                        byte b1 = DECODE_TABLE[c1];
                        byte b2 = DECODE_TABLE[c2];
                        byte b3 = DECODE_TABLE[c3];
                        byte b4 = DECODE_TABLE[c4];
                        // Rebuilds the three bytes from four 6-bit values, which reverses the
                        // split done in encode.
                        decodedData[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
                        decodedData[decodedIndex++] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                        decodedData[decodedIndex++] = (byte) (b3 << 6 | b4);
                    }

                    // After the loop, i equals numberQuadruple - 1, so i * 3 is the number of
                    // bytes already written.
                    char c1 = sArray[charIndex++];
                    if (!isBase64Char(c1)) {
                        return null;
                    } else {
                        char c2 = sArray[charIndex++];
                        if (!isBase64Char(c2)) {
                            return null;
                        } else {
                            byte b1 = DECODE_TABLE[c1];
                            byte b2 = DECODE_TABLE[c2];
                            char c3 = sArray[charIndex++];
                            char c4 = sArray[charIndex++];
                            if (isBase64Char(c3) && isBase64Char(c4)) {
                                byte b3 = DECODE_TABLE[c3];
                                byte b4 = DECODE_TABLE[c4];
                                decodedData[decodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
                                decodedData[decodedIndex++] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                                decodedData[decodedIndex++] = (byte) (b3 << 6 | b4);
                                return decodedData;
                            } else if (isPadding(c3) && isPadding(c4)) {
                                if ((b2 & 15) != 0) {
                                    return null;
                                } else {
                                    byte[] tmp = new byte[i * 3 + 1];
                                    System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                                    tmp[decodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                                    return tmp;
                                }
                            } else if (!isPadding(c3) && isPadding(c4)) {
                                byte b3 = DECODE_TABLE[c3];
                                if ((b3 & 3) != 0) {
                                    return null;
                                } else {
                                    byte[] tmp = new byte[i * 3 + 2];
                                    System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                                    tmp[decodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                                    tmp[decodedIndex + 1] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                                    return tmp;
                                }
                            } else {
                                return null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shifts each non-whitespace character left over the removed ones, keeping their order, and
     * returns the new length. Characters past that length are leftovers. For example, "ab c"
     * becomes "abc" with length 3.
     */
    private static int removeWhitespace(char[] array) {
        if (array == null) {
            return 0;
        } else {
            int length = array.length;
            int index = 0;
            int numberRemoved = 0;

            while (index < length) {
                if (isWhitespace(array[index])) {
                    ++numberRemoved;
                } else {
                    array[index - numberRemoved] = array[index];
                }

                ++index;
            }

            return length - numberRemoved;
        }
    }
}
