/*
 * Stand-in for the integration server's logging API: only the members that the adapters use.
 */
package de.lanritro.integration.logging.i18n;

/**
 * The texts of a properties file on the class path.
 */
public final class ResourceBundle {
    
    private final java.util.ResourceBundle bundle;
    
    private ResourceBundle(java.util.ResourceBundle bundle) {
        this.bundle = bundle;
    }
    
    /**
     * @param baseName the file's path on the class path, without ".properties"
     * @return the bundle of that file
     */
    public static ResourceBundle getInstance(String baseName) {
        return new ResourceBundle(java.util.ResourceBundle.getBundle(baseName));
    }
    
    /**
     * @param key the text's key
     * @return the text, a MessageFormat pattern where it takes arguments
     */
    public String getString(String key) {
        return bundle.getString(key);
    }
}
