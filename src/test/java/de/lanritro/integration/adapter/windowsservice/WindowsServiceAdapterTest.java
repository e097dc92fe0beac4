package de.lanritro.integration.adapter.windowsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lanritro.integration.adapter.core.Status;
import de.lanritro.integration.util.x4documents.X4Document;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the adapter the way the server does, on a services file written to a temporary
 * windows.root.
 */
public class WindowsServiceAdapterTest {
    
    /**
     * Expected element for the file's first line: name, display name, startup type and log-on
     * account become attributes, and the state becomes the element text.
     */
    private static final String SPOOLER = "<service name=\"Spooler\" displayName=\"Print Spooler\" "
        + "startupType=\"Automatic\" logOnAs=\"LocalSystem\">Running</service>";
    
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    
    private Status status;
    
    @Before
    public void writeServices() throws Exception {
        Files.write(new File(folder.newFolder("127.0.0.1"), "services.tsv").toPath(), Arrays.asList(
            "Spooler\tPrint Spooler\tAutomatic\tLocalSystem\tRunning",
            "wuauserv\tWindows Update\tManual\tLocalSystem\tStopped"), StandardCharsets.UTF_8);
        // The services are read from this root when the adapter executes, so the property must be
        // in place before doExecute.
        System.setProperty("windows.root", folder.getRoot().getPath());
    }
    
    @After
    public void clearRoot() {
        // Cleared so that later tests in the same JVM do not read from a folder that
        // TemporaryFolder deletes after the test.
        System.clearProperty("windows.root");
    }
    
    private String run(Consumer<ConfigurationBean> configure) throws Exception {
        // A new adapter for every run, so no test sees parameters left over from another.
        WindowsServiceAdapter adapter = new WindowsServiceAdapter();
        // Parameters go onto the bean before init, the same order in which the server sets them
        // and then initialises.
        configure.accept((ConfigurationBean)adapter.getConfigurationBean());
        status = new Status();
        adapter.init(status, 1);
        X4Document output = adapter.doExecute(null);
        // Decoded with the encoding the document carries rather than the platform default.
        return new String(output.getBytes(), output.getEncoding());
    }
    
    @Test
    public void listsTheServicesOfThisMachine() throws Exception {
        // A blank host becomes null in the bean, which lists this machine's services. Both lines
        // come back in file order, Spooler first.
        String xml = run(bean -> bean.setHost(" "));
        assertEquals("ok", status.toString());
        assertTrue(xml, xml.contains("<services>" + SPOOLER + "<service name=\"wuauserv\" displayName=\"Windows "
            + "Update\" startupType=\"Manual\" logOnAs=\"LocalSystem\">Stopped</service></services>"));
    }
    
    @Test
    public void listsOnlyTheServiceWithTheDisplayName() throws Exception {
        // Only the matching display name passes, so the Windows Update line is left out and the
        // closing tag follows the Spooler element directly.
        assertTrue(run(bean -> bean.setService("Print Spooler")).contains("<services>" + SPOOLER + "</services>"));
    }
    
    @Test
    public void aHostWhoseServicesCannotBeReadIsAnError() throws Exception {
        // There is no nosuch folder, so reading its services.tsv fails with NoSuchFileException.
        // The adapter is expected to put that exception into its output and set the error status
        // instead of throwing.
        String text = run(bean -> bean.setHost("nosuch"));
        assertEquals("error", status.toString());
        assertTrue(text, text.contains("NoSuchFileException"));
    }
}
