/*
 * Stand-in for the integration server's adapter API: only the members that the adapters use.
 */
package de.lanritro.integration.adapter.core;

/**
 * The outcome of one run, as the adapter reports it.
 */
public class Status {
    
    /**
     * "ok" or "error", whichever was set last; "not set" while neither was.
     */
    private String state = "not set";
    
    public void setOk() {
        state = "ok";
    }
    
    public void setError() {
        state = "error";
    }
    
    @Override
    public String toString() {
        return state;
    }
}
