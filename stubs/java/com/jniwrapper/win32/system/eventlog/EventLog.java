/*
 * Stand-in for JNIWrapper's Windows event log: reads a log from the file
 * <windows.root>/<computer>/<log>.tsv in place of the Windows event log service.
 */
package com.jniwrapper.win32.system.eventlog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * An event log of a computer. windows.root is a system property, "stubs/windows" when unset.
 */
public class EventLog {
    
    private final List<String> lines;
    
    /**
     * Opens a log of this machine, 127.0.0.1.
     * @param log the log's name, such as System
     */
    public EventLog(String log) throws IOException {
        this("127.0.0.1", log);
    }
    
    /**
     * @param computer the computer's name
     * @param log the log's name, such as System
     * @throws IOException when the log can't be opened
     */
    public EventLog(String computer, String log) throws IOException {
        lines = Files.readAllLines(Paths.get(System.getProperty("windows.root", "stubs/windows"), computer, log
            + ".tsv"), StandardCharsets.UTF_8);
    }
    
    /**
     * @return the log's events as EventLogMessage, in the file's order
     * @throws ParseException when a date or a number doesn't parse
     */
    public List getMessages() throws ParseException {
        List<EventLogMessage> messages = new ArrayList<EventLogMessage>();
        for (String line : lines) {
            messages.add(new EventLogMessage(line.split("\t", -1)));
        }
        return messages;
    }
    
    public void close() {
        // no handle to release
    }
}
