/*
 * Holds the two optional string parameters of the service listing: the host whose services are
 * read and the single display name to keep. The server fills them through the setters before the
 * adapter runs, and the adapter reads them back through the getters. Both setters normalise input
 * the same way, so a getter returns either null or a string with at least one non-whitespace
 * character.
 */
package de.lanritro.integration.adapter.windowsservice;

import de.lanritro.integration.adapter.annotations.AdapterParameter;
import de.lanritro.integration.adapter.core.AdapterParameterDataType;

/**
 * Configuration Bean<br>
 * <br>
 * Bean for X4 Wizard.
 */
public class ConfigurationBean {
    
    /**
     * Every setter turns null, empty or whitespace-only input into null. A null host lists the
     * services of this machine, 127.0.0.1.
     */
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "host", description = "Computer whose services are listed", optional = true)
    private String host;
    
    /**
     * Compared exactly, case-sensitively, with each service's display name. Null lists every
     * service.
     */
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "service", description = "Display name of the one service to list", optional = true)
    private String service;
    
    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }
    
    /**
     * @param host the host to set
     */
    public void setHost(String host) {
        // A non-blank value is kept exactly as given, not trimmed: setHost(" srv ") stores " srv "
        // with its spaces, while setHost(" ") stores null.
        if (host != null && host.trim().length() > 0) this.host = host;
        else
            this.host = null;
    }
    
    /**
     * @return the service
     */
    public String getService() {
        return service;
    }
    
    /**
     * @param service the service to set
     */
    public void setService(String service) {
        // As with the host, a value that passes the check is stored untrimmed, so
        // setService("Print Spooler ") keeps its trailing space and that space takes part in the
        // display-name comparison.
        if (service != null && service.trim().length() > 0) this.service = service;
        else
            this.service = null;
    }
}
