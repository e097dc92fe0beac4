/*
 * Stand-in for JNIWrapper's Windows event log: one event, read from a line of the log's file.
 */
package com.jniwrapper.win32.system.eventlog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An event. Its line's tab-separated fields are: date (yyyy-MM-dd HH:mm:ss), type, source,
 * category, event ID, user, computer and message. An empty or missing text field is null.
 */
public class EventLogMessage {
    
    private final String[] fields;
    private final Date date;
    private final int category;
    private final long eventID;
    
    EventLogMessage(String[] fields) throws ParseException {
        this.fields = fields;
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fields[0]);
        category = Integer.parseInt(fields[3]);
        eventID = Long.parseLong(fields[4]);
    }
    
    private String field(int index) {
        return index < fields.length && !fields[index].isEmpty() ? fields[index] : null;
    }
    
    public Date getDate() {
        return date;
    }
    
    /**
     * @return the type as written, such as Information, Warning or Error
     */
    public String getEventType() {
        return field(1);
    }
    
    public String getSource() {
        return field(2);
    }
    
    public int getCategory() {
        return category;
    }
    
    public long getEventID() {
        return eventID;
    }
    
    public String getUser() {
        return field(5);
    }
    
    public String getComputer() {
        return field(6);
    }
    
    public String getMessage() {
        return field(7);
    }
}
