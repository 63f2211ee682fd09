/*
 * Checks whether a string is written as an IPv4 or IPv6 address literal, with the IPv6 check
 * reusing the IPv4 one for a dotted tail.
 */
package oracle.as.assemblybuilder.introspector.plugin.ohscommon.util;

/**
 * Tells IP address literals by their text alone; no name is looked up.
 */
public class IPAddressValidator {

    /**
     * True for four dot-separated decimal numbers from 0 to 255, such as "192.0.2.1".
     */
    public static boolean isIPv4Address(String address) {
        if (address == null) {
            return false;
        }
        // The -1 limit keeps trailing empty pieces, so "1.2.3.4." splits into five and fails.
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            // Leading zeros pass: "010" is read as 10.
            if (part.length() < 1 || part.length() > 3 || !part.chars().allMatch(Character::isDigit)
                    || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for eight colon-separated groups of one to four hex digits, where one "::" may stand
     * for missing groups and a dotted IPv4 address for the last two; a "%zone" suffix is allowed.
     * Brackets are not part of the address.
     */
    public static boolean isIPv6Address(String address) {
        if (address == null) {
            return false;
        }
        int zone = address.indexOf('%');
        // Anything after '%' goes unchecked; the -1 limit keeps the empty side of a leading or
        // trailing "::", so "::1" gives ["", "1"], and "1::2::3" gives three halves and fails.
        String[] halves = (zone >= 0 ? address.substring(0, zone) : address).split("::", -1);
        if (halves.length > 2) {
            return false;
        }
        int groups = 0;
        for (int h = 0; h < halves.length; h++) {
            if (halves[h].isEmpty()) {
                continue;
            }
            String[] parts = halves[h].split(":", -1);
            for (int i = 0; i < parts.length; i++) {
                if (h == halves.length - 1 && i == parts.length - 1 && isIPv4Address(parts[i])) {
                    groups += 2;
                } else if (parts[i].length() >= 1 && parts[i].length() <= 4
                        && parts[i].chars().allMatch(c -> Character.digit(c, 16) >= 0)) {
                    groups++;
                } else {
                    return false;
                }
            }
        }
        // With "::" at least one group must be left out, so at most seven may be written; "::1"
        // counts one and passes.
        return halves.length == 2 ? groups <= 7 : groups == 8;
    }
}
