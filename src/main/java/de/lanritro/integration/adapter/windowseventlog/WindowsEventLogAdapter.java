/*
 * Reads the entries of one Windows event log through the JNIWrapper EventLog class, filters them
 * and returns them as XML: a logs root with one log element per kept entry. The framework calls
 * getConfigurationBean, which creates the bean that doExecute reads, and init, which supplies the
 * Status that doExecute sets, so both must run before doExecute. Inside doExecute the log is
 * opened, the date bounds are parsed and the range is checked. Then every message is tested
 * against all configured filters. On any failure the returned document holds the error text
 * instead of XML and the status is error.
 */
package de.lanritro.integration.adapter.windowseventlog;

import com.jniwrapper.win32.system.eventlog.EventLog;
import com.jniwrapper.win32.system.eventlog.EventLogMessage;

import de.lanritro.integration.adapter.annotations.AdapterDescription;
import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.adapter.core.Adapter;
import de.lanritro.integration.adapter.core.AdapterException;
import de.lanritro.integration.adapter.core.Status;
import de.lanritro.integration.logging.LogHelper;
import de.lanritro.integration.logging.i18n.ResourceBundle;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.XML10Support;
import de.lanritro.integration.util.dom4j.DOM4jUtils;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WindowsEventLogAdapter<br>
 * <br>
 * Adapter for reading Windows Event Log and producing an XML document.
 * 
 */
@RequiresLicense(violationReaction = Reaction.Log)
@AdapterDescription(displayName = "Windows Event Reader", category = "System Administration", description =
    "Reads the Microsoft Windows event log and outputs an XML document containing all event entries or " +
    "entries selected according to certain filter criteria.", configurationBeanClass = ConfigurationBean.class,
    version = "1.0.0")
public class WindowsEventLogAdapter implements Adapter {
    
    /**
     * Set by init and marked error or ok by each doExecute run.
     */
    private Status status;
    /**
     * the configuration bean
     */
    private ConfigurationBean confBean;
    /**
     * Parsed date bounds of the current run. They are fields rather than locals, so doExecute
     * clears them at the start of every run to keep one run's bounds out of the next.
     */
    Date dateFrom = null;
    Date dateTo = null;
    /**
     * Example value: 2006-01-01T00:00:00 for midnight at the start of that day, read in the JVM's
     * default time zone.
     */
    private final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    
    private static final Logger LOGGER = LoggerFactory.getLogger(WindowsEventLogAdapter.class);
    /**
     * Supplies the localized message templates, such as unable_to_read_log, that MessageFormat
     * fills with the error text.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getInstance("de/lanritro/integration/general_bundle");
    
    public void cleanup() throws AdapterException {
        // no implementation
    }
    
    /**
     * Each call replaces the stored bean with a fresh one, so doExecute reads whichever bean was
     * handed out last.
     */
    public Object getConfigurationBean() {
        confBean = new ConfigurationBean();
        return confBean;
    }
    
    public void init(Status status, long actionId) throws AdapterException {
        this.status = status;
    }
    
    /**
     * Reads the configured event log and returns the matching entries as XML.
     * @param input the input document (not used)
     */
    @AdapterOperation(name = "Execute")
    public X4Document doExecute(X4Document input) {
        X4Document output = null;
        EventLog eventLog = null;
        
        // handle data, send it out and set status
        try {
            
            Document doc = DOM4jUtils.createDocumentWithRootElement("logs");
            Element root = doc.getRootElement();
            
            try {
                // The bean's setter stores a blank computer value as null. In that case the log is
                // opened on the local machine with the one-argument constructor.
                if (confBean.getComputer() == null) eventLog = new EventLog(confBean.getLog());
                else
                    eventLog = new EventLog(confBean.getComputer(), confBean.getLog());
            } catch (Exception e) {
                LOGGER.error(MessageFormat.format(BUNDLE.getString("unable_to_read_log"), e.getMessage()));
                LOGGER.debug(e.getMessage(), e);
                status.setError();
                // Returning here still runs the outer finally, but eventLog is still null, so
                // nothing is closed.
                return X4DocumentFactory.createX4Document(e.toString(), "UTF-8", null);
            }
            
            LOGGER.debug("\n Category is set to =  " + confBean.getCategory());
            
            dateFrom = null;
            dateTo = null;
            if (confBean.getFrom() != null) {
                
                try {
                    // A new SimpleDateFormat is made for each parse because instances are not
                    // thread-safe. With default leniency, an out-of-range field such as month 13
                    // rolls over instead of failing, and text after the pattern is ignored.
                    SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
                    dateFrom = format.parse(confBean.getFrom());
                    
                } catch (Exception e) {
                    LOGGER.warn(MessageFormat.format(BUNDLE.getString("illegal_value_for_parameter"),
                        confBean.getFrom(), "from", "null"));
                    dateFrom = null;
                }
            }
            // A bad "to" returns the exception text right away and sets the status to error.
            if (confBean.getTo() != null) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
                    dateTo = format.parse(confBean.getTo());
                } catch (Exception e) {
                    LOGGER.warn(MessageFormat.format(BUNDLE.getString("illegal_value_for_parameter"),
                        confBean.getTo(), "to", "null"));
                    dateTo = null;
                    status.setError();
                    return X4DocumentFactory.createX4Document(e.toString(), "UTF-8", null);
                }
            }
            // Equal bounds pass this check, yet no entry can then match, because the date filters
            // below use strict after and before. For from = to = 2006-01-01T00:00:00 the result is
            // an empty logs element.
            if ((confBean.getFrom() != null && confBean.getTo() != null) && (dateFrom != null && dateTo != null)
                && (dateTo.getTime() < dateFrom.getTime())) {
                LOGGER.error("Wrong date range parameters values: end date cannot be set before start date.");
                status.setError();
                return X4DocumentFactory.createX4Document(
                    "Wrong date range parameters values: end date cannot be set before start date.", "UTF-8", null);
            }
            
            // All messages are loaded into one list and filtered in memory. Each entry of the raw
            // list is cast to EventLogMessage.
            List messages = eventLog.getMessages();
            int length = messages.size();
            for (int i = 0; i < length; i++) {
                // Each filter below can only clear this flag, so an entry is kept only when it
                // passes every filter that is set. Unset filters are null and skipped.
                boolean isOk = true;
                EventLogMessage eventLogMessage = (EventLogMessage)messages.get(i);
                
                if (confBean.getEventId() != null) {
                    // The ID is compared as text. A configured eventId of 7036 matches an entry
                    // whose ID is 7036, while " 7036" or "07036" does not, because the setter
                    // keeps the value untrimmed.
                    if (!String.valueOf(eventLogMessage.getEventID()).equals(confBean.getEventId())) {
                        isOk = false;
                    }
                }
                
                // The value N/A turns the user filter off. It is the same text written below for
                // entries without a user, so it keeps all entries rather than only those lacking a
                // user.
                if (confBean.getUser() != null && !confBean.getUser().equals("N/A")) {
                    if (eventLogMessage.getUser() == null) {
                        isOk = false;
                    } else if (eventLogMessage.getUser().equals(confBean.getUser()) == false) {
                        isOk = false;
                    }
                }
                
                if (confBean.getType() != null) {
                    // The type filter compares against the event type's toString text, which is
                    // also what the type attribute of the output holds.
                    if (eventLogMessage.getEventType() == null) {
                        isOk = false;
                    } else if (eventLogMessage.getEventType().toString().equals(confBean.getType()) == false) {
                        isOk = false;
                    }
                }
                
                if (confBean.getSource() != null) {
                    if (eventLogMessage.getSource() == null) {
                        isOk = false;
                    } else if (eventLogMessage.getSource().equals(confBean.getSource()) == false) {
                        isOk = false;
                    }
                }
                
                if (confBean.getCategory() != null) {
                    if (String.valueOf(eventLogMessage.getCategory()) == null) {
                        isOk = false;
                    } else if (!String.valueOf(eventLogMessage.getCategory()).equals(confBean.getCategory())) {
                        isOk = false;
                    }
                }
                
                // The comparison is strict: an entry dated exactly at the from instant is dropped,
                // as is an entry without a date.
                if (dateFrom != null) {
                    if (eventLogMessage.getDate() == null) isOk = false;
                    else if (!eventLogMessage.getDate().after(dateFrom)) isOk = false;
                }
                
                // This comparison is strict too: an entry at exactly the to instant is dropped.
                if (dateTo != null) {
                    if (eventLogMessage.getDate() == null) isOk = false;
                    else if (!eventLogMessage.getDate().before(dateTo)) isOk = false;
                }
                
                if (isOk == true) {
                    
                    String user = eventLogMessage.getUser();
                    if (user == null) {
                        user = "N/A";
                    }
                    String message = eventLogMessage.getMessage();
                    if (message == null) {
                        message = "error : missing description";
                    }
                    // A missing type or date leaves its attribute out, as dom4j does for a null value.
                    String type = eventLogMessage.getEventType() == null ? null
                        : eventLogMessage.getEventType().toString();
                    String date = eventLogMessage.getDate() == null ? null : eventLogMessage.getDate().toString();
                    // The date attribute uses the form Date.toString gives, not DATE_PATTERN, so
                    // it cannot be pasted back into from or to as it is. The message text is
                    // passed through XML10Support.filterToValidXmlString before it becomes element
                    // text.
                    root.addElement("log").addAttribute("type", type).addAttribute(
                        "date", date).addAttribute("source", eventLogMessage.getSource()).addAttribute(
                        "category", String.valueOf(eventLogMessage.getCategory())).addAttribute("event",
                        String.valueOf(eventLogMessage.getEventID())).addAttribute("user", user).addAttribute(
                        "computer", eventLogMessage.getComputer()).setText(XML10Support.filterToValidXmlString(message));
                }
            }
            
            output = X4DocumentFactory.createX4Document(doc);
        } catch (Exception e) {
            // Any other failure, including one while reading or filtering messages, logs a general
            // error, marks the status and returns the exception text. Entries already collected
            // are dropped.
            LogHelper.generalError(e);
            status.setError();
            return X4DocumentFactory.createX4Document(e.toString(), "UTF-8", null);
        } finally {
            // Runs on every exit after the log was opened, including the early returns for a bad
            // to value or an inverted range.
            if (eventLog != null) eventLog.close();
        }
        // Reached only when no return above was taken, so ok is set only after a full pass.
        status.setOk();
        return output;
    }
}
