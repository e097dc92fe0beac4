/*
 * Stand-in for JNIWrapper's Windows service control manager: one service, read from a line of
 * the computer's services file.
 */
package com.jniwrapper.win32.service;

/**
 * A service. Its line's tab-separated fields are: name, display name, startup type, log-on account
 * and current state.
 */
public class Service {
    
    private final String[] fields;
    
    Service(String[] fields) {
        this.fields = fields;
    }
    
    public String getName() {
        return fields[0];
    }
    
    public String getDisplayName() {
        return fields[1];
    }
    
    /**
     * @return the startup type as written, such as Automatic
     */
    public String getStartupType() {
        return fields[2];
    }
    
    public String getStartAccount() {
        return fields[3];
    }
    
    public CurrentState getCurrentState() {
        return new CurrentState(fields[4]);
    }
    
    public void close() {
        // no handle to release
    }
    
    /**
     * A service's state, printed as written, such as Running.
     */
    public static class CurrentState {
        
        private final String name;
        
        CurrentState(String name) {
            this.name = name;
        }
        
        @Override
        public String toString() {
            return name;
        }
    }
}
