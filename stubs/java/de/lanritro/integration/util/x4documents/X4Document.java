/*
 * Stand-in for the integration server's utilities: only the members that the adapters and the
 * runner use.
 */
package de.lanritro.integration.util.x4documents;

/**
 * A document that adapters take and return: its bytes and their encoding.
 */
public class X4Document {
    
    private final byte[] bytes;
    private final String encoding;
    
    X4Document(byte[] bytes, String encoding) {
        this.bytes = bytes;
        this.encoding = encoding;
    }
    
    public byte[] getBytes() {
        return bytes;
    }
    
    public String getEncoding() {
        return encoding;
    }
}
