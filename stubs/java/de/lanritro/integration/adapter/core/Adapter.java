/*
 * Stand-in for the integration server's adapter API: only the members that the adapters use.
 */
package de.lanritro.integration.adapter.core;

/**
 * An adapter that the server configures through its bean, initialises and runs.
 */
public interface Adapter {
    
    void cleanup() throws AdapterException;
    
    Object getConfigurationBean();
    
    void init(Status status, long actionId) throws AdapterException;
}
