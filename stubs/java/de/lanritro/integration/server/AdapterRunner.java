/*
 * Stand-in for the integration server: does its part in running one adapter, and no more.
 */
package de.lanritro.integration.server;

import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.adapter.core.Adapter;
import de.lanritro.integration.adapter.core.Status;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.x4documents.X4Document;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs an adapter: {@code AdapterRunner <adapter class> [parameter=value ...]}. Prints the
 * returned document on standard output and the status on standard error.
 */
public final class AdapterRunner {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(AdapterRunner.class);
    
    private AdapterRunner() {
    }
    
    public static void main(String[] args) throws Exception {
        Adapter adapter = (Adapter)Class.forName(args[0]).getDeclaredConstructor().newInstance();
        
        // no licence can be had here
        RequiresLicense license = adapter.getClass().getAnnotation(RequiresLicense.class);
        if (license != null && license.violationReaction() == Reaction.Log) {
            LOGGER.warn("No licence found: " + args[0] + " runs without a licence.");
        }
        
        Object bean = adapter.getConfigurationBean();
        for (int i = 1; i < args.length; i++) {
            String name = args[i].substring(0, args[i].indexOf('='));
            String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            bean.getClass().getMethod(setter, String.class).invoke(bean, args[i].substring(name.length() + 1));
        }
        
        Status status = new Status();
        adapter.init(status, System.currentTimeMillis());
        for (Method method : adapter.getClass().getMethods()) {
            if (method.isAnnotationPresent(AdapterOperation.class)) {
                X4Document output = (X4Document)method.invoke(adapter, (X4Document)null);
                System.out.println(new String(output.getBytes(), output.getEncoding()));
            }
        }
        System.err.println("status: " + status);
        adapter.cleanup();
    }
}
