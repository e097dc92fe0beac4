/*
 * Lists the Windows services of one computer through the JNIWrapper ServiceManager and returns
 * them as XML. The document has a services root with one service element per listed service,
 * carrying name, display name, startup type and log-on account as attributes and the current state
 * as text. getConfigurationBean creates the bean that doExecute reads and init supplies the Status
 * it sets, so both must run before doExecute. An optional service value limits the output to one
 * display name. On failure the returned document holds the exception text and the status is error.
 */
package de.lanritro.integration.adapter.windowsservice;

import com.jniwrapper.win32.service.Service;
import com.jniwrapper.win32.service.ServiceManager;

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

import org.dom4j.Document;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WindowsServiceAdapter<br>
 * <br>
 * Adapter Implementation for reading Windows Services
 */
@RequiresLicense(violationReaction = Reaction.Log)
@AdapterDescription(displayName = "Windows Services Explorer", category = "System Administration", description =
    "Creates a list with Windows services and their status an outputs the list in an XML document.",
    configurationBeanClass = ConfigurationBean.class, version = "1.0.0")
public class WindowsServiceAdapter implements Adapter {
    
    /**
     * Set by init; doExecute marks it error or ok.
     */
    private Status status;
    /**
     * the configuration bean
     */
    private ConfigurationBean confBean;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(WindowsServiceAdapter.class);
    private static final ResourceBundle BUNDLE = ResourceBundle.getInstance("de/lanritro/integration/general_bundle");
    
    public void cleanup() throws AdapterException {
        // no implementation
    }
    
    /**
     * Creates a new bean on every call and keeps it, so doExecute sees the bean handed out last.
     */
    public Object getConfigurationBean() {
        confBean = new ConfigurationBean();
        return confBean;
    }
    
    public void init(Status status, long actionId) throws AdapterException {
        this.status = status;
    }
    
    /**
     * Opens the service manager on the configured host, reads all services and builds the
     * document, closing all handles before it returns.
     */
    @AdapterOperation(name = "Execute")
    public X4Document doExecute(X4Document input) {
        X4Document output = null;
        
        ServiceManager serviceManager = new ServiceManager();
        Service[] services = null;
        Document doc = null;
        Element root = null;
        // select target host, local machine by default
        if (confBean.getHost() != null) {
            serviceManager.setComputerName(confBean.getHost());
        } else serviceManager.setComputerName("127.0.0.1");
        
        try {
            services = serviceManager.getServices();
        } catch (Exception e) {
            LOGGER.error(MessageFormat.format(BUNDLE.getString("unable_to_list_servicess"), e.getMessage()));
            LOGGER.debug(e.getMessage(), e);
            status.setError();
            // The finally below belongs to the later try, so the manager must be closed here on
            // this early return.
            serviceManager.close();
            return X4DocumentFactory.createX4Document(e.toString(), "UTF-8", null);
        }
        
        try {
            doc = DOM4jUtils.createDocumentWithRootElement("services");
            root = doc.getRootElement();
            int len = services.length;
            // Read once. Null keeps every service; otherwise only services whose display name
            // equals it exactly, case included, are kept, so the internal service name does not
            // match.
            String beanServiceName = confBean.getService();
            
            for (int i = 0; i < len; i++) {
                Service service = services[i];
                
                // filter
                if (beanServiceName == null || beanServiceName.equals(service.getDisplayName())) {
                    Service.CurrentState state = service.getCurrentState();
                    String logOnAs = service.getStartAccount();
                    String startupType = service.getStartupType().toString();
                    
                    // The service's current state becomes the element text after passing through
                    // XML10Support.filterToValidXmlString.
                    root.addElement("service").addAttribute("name", service.getName()).addAttribute("displayName",
                        service.getDisplayName()).addAttribute("startupType", startupType).addAttribute("logOnAs",
                        logOnAs).setText(XML10Support.filterToValidXmlString(state.toString()));
                }
            }
            output = X4DocumentFactory.createX4Document(doc);
            
        } catch (Exception e) {
            // A failure while building drops the partial list and returns the exception text, and
            // the finally still closes the handles.
            LogHelper.generalError(e);
            status.setError();
            return X4DocumentFactory.createX4Document(e.toString(), "UTF-8", null);
        }
        
        finally {
            // Runs on both success and failure and closes every Service handle and the service
            // manager. Exceptions from closing a service are swallowed, so they never replace the
            // document already chosen for return.
            try {
                if (services != null) {
                    for (Service service : services) {
                        service.close();
                    }
                }
            } catch (Exception e) {
                // no handling
            }
            // Sits outside the try around the service loop, so the manager is closed even when
            // closing a service throws.
            serviceManager.close();
        }
        // Set only when the list was built without an exception.
        status.setOk();
        return output;
    }
}
