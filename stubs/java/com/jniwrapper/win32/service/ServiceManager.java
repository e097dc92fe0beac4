/*
 * Stand-in for JNIWrapper's Windows service control manager: reads the services of a computer
 * from the file <windows.root>/<computer>/services.tsv.
 */
package com.jniwrapper.win32.service;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The services of a computer. windows.root is a system property, "stubs/windows" when unset.
 */
public class ServiceManager {
    
    private String computerName;
    
    public void setComputerName(String computerName) {
        this.computerName = computerName;
    }
    
    /**
     * @return a Service for each line of the computer's file
     * @throws IOException when the file can't be read
     */
    public Service[] getServices() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("windows.root", "stubs/windows"),
            computerName, "services.tsv"), StandardCharsets.UTF_8);
        Service[] services = new Service[lines.size()];
        for (int i = 0; i < services.length; i++) {
            services[i] = new Service(lines.get(i).split("\t", -1));
        }
        return services;
    }
    
    public void close() {
        // no handle to release
    }
}
