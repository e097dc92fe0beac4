/*
 * Stand-in for the integration server's utilities: only the members that the adapters use.
 */
package de.lanritro.integration.util.dom4j;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

/**
 * Helpers for dom4j documents.
 */
public final class DOM4jUtils {
    
    private DOM4jUtils() {
    }
    
    /**
     * @param name the root element's name
     * @return a new document that holds only that root element
     */
    public static Document createDocumentWithRootElement(String name) {
        Document document = DocumentHelper.createDocument();
        document.addElement(name);
        return document;
    }
}
