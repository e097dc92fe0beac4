/*
 * Stand-in for the integration server's adapter API: only the members that the adapters use.
 */
package de.lanritro.integration.adapter.annotations;

import de.lanritro.integration.adapter.core.AdapterParameterDataType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a configuration bean as a parameter that the server sets through its setter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AdapterParameter {
    
    AdapterParameterDataType dataType();
    
    String displayName();
    
    String description();
    
    boolean optional();
    
    String defaultValue() default "";
}
