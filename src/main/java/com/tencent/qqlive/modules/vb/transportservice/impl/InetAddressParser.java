/*
 * Parses IPv4 and IPv6 address literals into raw bytes without any DNS lookup. parseIpv4 accepts
 * dotted forms with one to four parts and returns four bytes or null. parseIpv6 walks the string
 * once, collecting 16-bit groups, one :: run, an optional zone suffix after % and a trailing IPv4
 * part parsed through parseIpv4. An IPv4-mapped result is narrowed to four bytes by
 * extractMappedIpv4, and the is...Literal helpers test for a non-null parse.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class InetAddressParser {

    /**
     * Returns the last four bytes only for the ::ffff:a.b.c.d layout, otherwise null; a 16-byte
     * ::ffff:102:304 yields 1, 2, 3, 4.
     */
    public static byte[] extractMappedIpv4(byte[] ipv6Bytes) {
        if (isIpv4Mapped(ipv6Bytes)) {
            byte[] ipv4Bytes = new byte[4];
            System.arraycopy(ipv6Bytes, 12, ipv4Bytes, 0, 4);
            return ipv4Bytes;
        } else {
            return null;
        }
    }

    public static boolean isIpv4Literal(String input) {
        return parseIpv4(input) != null;
    }

    private static boolean isIpv4Mapped(byte[] ipv6Bytes) {
        if (ipv6Bytes.length < 16) {
            return false;
        }
        return (ipv6Bytes[0] == 0x00 && ipv6Bytes[1] == 0x00 &&
                ipv6Bytes[2] == 0x00 && ipv6Bytes[3] == 0x00 &&
                ipv6Bytes[4] == 0x00 && ipv6Bytes[5] == 0x00 &&
                ipv6Bytes[6] == 0x00 && ipv6Bytes[7] == 0x00 &&
                ipv6Bytes[8] == 0x00 && ipv6Bytes[9] == 0x00 &&
                ipv6Bytes[10] == (byte) 0xff &&
                ipv6Bytes[11] == (byte) 0xff);
    }

    public static boolean isIpv6Literal(String s) {
        return parseIpv6(s) != null;
    }

    public static byte[] parseIpv4(String input) {
        if (input.length() == 0) {
            return null;
        }
        byte[] result = new byte[4];
        // With the -1 limit, "1.2.3." splits into four parts with an empty last one, which fails
        // parsing and returns null instead of being accepted as the three-part 1.2.0.3.
        String[] parts = input.split("\\.", -1/* don't omit trailing empty strings */);
        try {
            // Any empty or non-numeric part throws NumberFormatException, which the catch turns
            // into null.
            switch (parts.length) {
                // Standard ipv4 address.
                case 4: {
                    for (int i = 0; i < 4; ++i) {
                        long part = Integer.parseInt(parts[i]);
                        if (part < 0 || part > 0xff) {
                            return null;
                        }
                        result[i] = (byte) (part & 0xff);
                    }
                    break;
                }
                // Last part holds the remaining 2 bytes.
                case 3: {
                    // For example, "1.2.772" gives 1 and 2, then 772 = 0x0304 split into 3 and 4,
                    // so the result is 1.2.3.4.
                    for (int i = 0; i < 2; ++i) {
                        long part = Integer.parseInt(parts[i]);
                        if (part < 0 || part > 0xff) {
                            return null;
                        }
                        result[i] = (byte) (part & 0xff);
                    }
                    long part = Integer.parseInt(parts[2]);
                    if (part < 0 || part > 0xffff) {
                        return null;
                    }
                    result[2] = (byte) ((part >> 8) & 0xff);
                    result[3] = (byte) (part & 0xff);
                    break;
                }
                // Last part holds the remaining 3 bytes.
                case 2: {
                    // For example, "127.1" gives 127, then 1 spread over three bytes as 0, 0, 1,
                    // so the result is 127.0.0.1.
                    long part = Integer.parseInt(parts[0]);
                    if (part < 0 || part > 0xff) {
                        return null;
                    }
                    result[0] = (byte) (part & 0xff);
                    part = Integer.parseInt(parts[1]);
                    if (part < 0 || part > 0xffffff) {
                        return null;
                    }
                    result[1] = (byte) ((part >> 16) & 0xff);
                    result[2] = (byte) ((part >> 8) & 0xffff);
                    result[3] = (byte) (part & 0xff);
                    break;
                }
                // Single 32-bit value.
                case 1: {
                    // Long is used because values up to 0xffffffff exceed int; "3232235777"
                    // (0xC0A80101) yields 192.168.1.1.
                    long part = Long.parseLong(parts[0]);
                    if (part < 0 || part > 0xffffffffL) {
                        return null;
                    }
                    result[0] = (byte) ((part >> 24) & 0xff);
                    result[1] = (byte) ((part >> 16) & 0xffffff);
                    result[2] = (byte) ((part >> 8) & 0xffff);
                    result[3] = (byte) (part & 0xff);
                    break;
                }
                default: {
                    return null;
                }
            }
        } catch (NumberFormatException ignored) {
            return null;
        }
        return result;
    }

    public static byte[] parseIpv6(String input) {
        if (input.length() < 2) {
            return null;
        }
        char[] c = input.toCharArray();
        byte[] bytes = new byte[16];
        int end = c.length;
        int index = input.indexOf("%");
        // A zone suffix after % is dropped by shortening end, but a bare trailing % is rejected;
        // without %, index is -1, which never equals end - 1 because end is at least 2.
        if (index == end - 1) {
            return null;
        }
        if (index != -1) {
            end = index;
        }
        int compressBegin = -1;
        int byteIndex = 0;
        int pos = 0;
        // A leading colon must be doubled; pos is left on the second colon so the loop sees it
        // with no digits and records compression at byte 0.
        if (c[pos] == ':') {
            if (c[++pos] != ':') {
                return null;
            }
        }
        int value = 0;
        boolean parsedAtLeastOneHexDigit = false;
        int octetStart = pos;
        while (true) {
            if (pos >= end) {
                break;
            }
            int hexDigit = Character.digit(c[pos++], 16);
            if (hexDigit != -1) {
                value = (value << 4) | hexDigit;
                if (value > 0xffff) {
                    return null;
                }
                parsedAtLeastOneHexDigit = true;
                continue;
            }
            if (c[pos - 1] == ':') {
                // A colon with no digits since the previous colon marks where :: falls in bytes; a
                // second such mark fails.
                if (!parsedAtLeastOneHexDigit) {
                    if (compressBegin != -1) {
                        return null; // The string contains multiple occurrences of ::.
                    }
                    compressBegin = byteIndex;
                    octetStart = pos;
                    continue;
                }
                if (pos == end) {
                    return null; // Trailing single colon.
                }
                if (byteIndex + 2 > bytes.length) {
                    return null; // The address ends with too many bytes.
                }
                bytes[byteIndex++] = (byte) ((value >> 8) & 0xff);
                bytes[byteIndex++] = (byte) (value & 0xff);
                value = 0;
                octetStart = pos;
                parsedAtLeastOneHexDigit = false;
                continue;
            }
            // Parsed a non-colon character following an optional colon.
            if (c[pos - 1] == '.' && byteIndex + 4 <= bytes.length) {
                String ipv4Literal = input.substring(octetStart, end);

                // Count the dots in the ipv4 literal.
                int dots = 0;
                int start = 0;
                // indexOf returns -1 when no dot is left, so start becomes 0 and the loop stops;
                // requiring exactly three dots rules out the short forms parseIpv4 would accept.
                while ((start = ipv4Literal.indexOf('.', start) + 1) > 0) {
                    dots++;
                }
                if (dots != 3) {
                    return null;
                }
                byte[] ipv4 = parseIpv4(ipv4Literal);
                if (ipv4 == null) {
                    return null;
                }
                for (byte ipv4Byte : ipv4) {
                    bytes[byteIndex++] = ipv4Byte;
                }
                parsedAtLeastOneHexDigit = false;
                break;
            }
            return null; // Invalid character.
        }

        if (parsedAtLeastOneHexDigit) {
            if (byteIndex + 2 > bytes.length) {
                return null; // The address ends with too many bytes.
            }
            bytes[byteIndex++] = (byte) ((value >> 8) & 0xff);
            bytes[byteIndex++] = (byte) (value & 0xff);
        }
        if (compressBegin != -1) {
            // Bytes written after :: move to the end of the array and their old slots are zeroed;
            // for "1::2", compressBegin is 2 and byteIndex 4, so two bytes move to 14 and 15 and
            // slots 2 to 13 stay zero, while a :: standing for no bytes fails.
            int bytesAfterCompression = byteIndex - compressBegin;
            int compressLength = bytes.length - compressBegin - bytesAfterCompression;
            if (compressLength <= 0) {
                return null;
            }
            for (int i = 1; i <= bytesAfterCompression; i++) {
                bytes[bytes.length - i] = bytes[compressBegin + bytesAfterCompression - i];
                bytes[compressBegin + bytesAfterCompression - i] = 0;
            }
            byteIndex = bytes.length;
        }
        if (byteIndex != bytes.length) {
            return null;
        }
        byte[] mapped = extractMappedIpv4(bytes);
        if (mapped != null) {
            return mapped;
        }
        return bytes;
    }
}
