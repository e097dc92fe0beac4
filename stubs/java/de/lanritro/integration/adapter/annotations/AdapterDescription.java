/*
 * Stand-in for the integration server's adapter API: only the members that the adapters use.
 */
package de.lanritro.integration.adapter.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes an adapter class to the server.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdapterDescription {
    
    String displayName();
    
    String category();
    
    String description();
    
    /**
     * @return the class of the bean that getConfigurationBean() hands out
     */
    Class<?> configurationBeanClass();
    
    String version();
}
