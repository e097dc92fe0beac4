/*
 * Stand-in for the integration server's logging API: only the members that the adapters use.
 */
package de.lanritro.integration.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the errors that adapters report.
 */
public final class LogHelper {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(LogHelper.class);
    
    private LogHelper() {
    }
    
    /**
     * Logs an unexpected error with its stack trace.
     * @param e the error
     */
    public static void generalError(Exception e) {
        LOGGER.error(e.toString(), e);
    }
}
