/*
 * Stand-in for the integration server's licence API: only the members that the adapters use.
 */
package de.lanritro.integration.server.license;

/**
 * What the server does when an adapter runs without a licence.
 */
public enum Reaction {
    /**
     * Log a warning and run the adapter.
     */
    Log
}
