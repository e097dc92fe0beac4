package de.lanritro.integration.adapter.windowseventlog;

import de.lanritro.integration.adapter.annotations.AdapterParameter;
import de.lanritro.integration.adapter.core.AdapterParameterDataType;

/**
 * Configuration Bean<br>
 * <br>
 * Bean for X4 Wizard.
 */
public class ConfigurationBean {
    
    /**
     * Defaults to "System". Every setter turns null, empty or whitespace-only input into null, and
     * the adapter reads null as "no filter".
     */
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "log", description = "Event Log name (Application, System, Security, etc.)", optional = true, defaultValue =
        "System")
    private String log;
    
    /**
     * Parsed with the adapter's pattern yyyy-MM-dd'T'HH:mm:ss. A value that does not parse is
     * dropped with a warning, and the run then has no lower date bound.
     */
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "from", description = "Show events from this date", optional = true)
    private String from;
    
    /**
     * Compared exactly against String.valueOf of the event's category, so it must be written the
     * way that value prints.
     */
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "category", description = "Category of event", optional = true)
    private String category;
    
    /**
     * Same pattern as "from", e.g. "2006-01-01T00:00:00". Unlike "from", a value that does not
     * parse ends the run with an error.
     */
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "to", description = "Show events to this date", optional = true)
    private String to;
    
    /**
     * Compared case-sensitively with the toString() of the event's type.
     */
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "type", description = "Event type (Information, Error, Warning, etc.)", optional = true)
    private String type;
    
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "source", description = "Source of event", optional = true)
    private String source;
    
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "eventId", description = "Event ID filter", optional = true)
    private String eventId;
    
    /**
     * The value "N/A" turns this filter off. That is the same placeholder the adapter writes for
     * events without a user.
     */
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "user", description = "User filter", optional = true)
    private String user;
    
    /**
     * A blank value becomes null, and the adapter then opens the log through the constructor that
     * takes no computer name.
     */
    @AdapterParameter(dataType = AdapterParameterDataType.STRING, displayName =
        "computer", description = "Computer name filter", optional = true, defaultValue = "127.0.0.1")
    private String computer;
    
    private String message;
    
    /**
     * @return the computer
     */
    public String getComputer() {
        return computer;
    }
    
    /**
     * @param computer the computer to set
     */
    public void setComputer(String computer) {
        if (computer != null && computer.trim().length() > 0) this.computer = computer;
        else
            this.computer = null;
    }
    
    /**
     * @return the eventId
     */
    public String getEventId() {
        return eventId;
    }
    
    /**
     * @param eventId the eventId to set
     */
    public void setEventId(String eventId) {
        // Non-blank input is stored untrimmed. For example, " 4624" keeps its leading space and
        // never equals the string form of event ID 4624.
        if (eventId != null && eventId.trim().length() > 0) this.eventId = eventId;
        else
            this.eventId = null;
    }
    
    /**
     * @return the from
     */
    public String getFrom() {
        return from;
    }
    
    /**
     * @param from the from to set
     */
    public void setFrom(String from) {
        if (from != null && from.trim().length() > 0) this.from = from;
        else
            this.from = null;
    }
    
    /**
     * @return the log
     */
    public String getLog() {
        return log;
    }
    
    /**
     * @param log the log to set
     */
    public void setLog(String log) {
        if (log != null && log.trim().length() > 0) this.log = log;
        else
            this.log = null;
    }
    
    /**
     * @return the source
     */
    public String getSource() {
        return source;
    }
    
    /**
     * @param source the source to set
     */
    public void setSource(String source) {
        if (source != null && source.trim().length() > 0) this.source = source;
        else
            this.source = null;
    }
    
    /**
     * @return the to
     */
    public String getTo() {
        return to;
    }
    
    /**
     * @param to the to to set
     */
    public void setTo(String to) {
        if (to != null && to.trim().length() > 0) this.to = to;
        else
            this.to = null;
    }
    
    /**
     * @return the type
     */
    public String getType() {
        return type;
    }
    
    /**
     * @param type the type to set
     */
    public void setType(String type) {
        if (type != null && type.trim().length() > 0) this.type = type;
        else
            this.type = null;
    }
    
    /**
     * @return the user
     */
    public String getUser() {
        return user;
    }
    
    /**
     * @param user the user to set
     */
    public void setUser(String user) {
        if (user != null && user.trim().length() > 0) this.user = user;
        else
            this.user = null;
    }
    
    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }
    
    /**
     * @param category the category to set
     */
    public void setCategory(String category) {
        if (category != null && category.trim().length() > 0) this.category = category;
        else
            this.category = null;
    }
    
    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        if (message != null && message.trim().length() > 0) this.message = message;
        else
            this.message = null;
    }
}
