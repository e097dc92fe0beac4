/*
 * Stand-in for the integration server's utilities: only the members that the adapters use.
 */
package de.lanritro.integration.util.x4documents;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.dom4j.Document;

/**
 * Makes X4Documents.
 */
public final class X4DocumentFactory {
    
    private X4DocumentFactory() {
    }
    
    /**
     * @param document the XML document
     * @return the document written as UTF-8 XML
     */
    public static X4Document createX4Document(Document document) {
        return new X4Document(document.asXML().getBytes(StandardCharsets.UTF_8), "UTF-8");
    }
    
    /**
     * @param text a plain text
     * @param encoding the encoding to hold it in
     * @param unused the adapters always pass null
     * @return the text in that encoding
     */
    public static X4Document createX4Document(String text, String encoding, Object unused) {
        return new X4Document(text.getBytes(Charset.forName(encoding)), encoding);
    }
}
