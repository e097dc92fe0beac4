/*
 * Stand-in for the integration server's utilities: only the members that the adapters use.
 */
package de.lanritro.integration.util;

/**
 * Keeps text writable in an XML 1.0 document.
 */
public final class XML10Support {
    
    private XML10Support() {
    }
    
    /**
     * @param text the text
     * @return the text without the characters that XML 1.0 does not allow
     */
    public static String filterToValidXmlString(String text) {
        StringBuilder result = new StringBuilder(text.length());
        text.codePoints().filter(c -> c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
            || (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF)).forEach(result::appendCodePoint);
        return result.toString();
    }
}
