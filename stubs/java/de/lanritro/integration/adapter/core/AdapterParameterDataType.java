/*
 * Stand-in for the integration server's adapter API: only the members that the adapters use.
 */
package de.lanritro.integration.adapter.core;

/**
 * The type of an adapter parameter.
 */
public enum AdapterParameterDataType {
    STRING
}
