package de.lanritro.integration.adapter.windowseventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lanritro.integration.adapter.core.Status;
import de.lanritro.integration.util.x4documents.X4Document;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the adapter the way the server does, on logs written to a temporary windows.root.
 */
public class WindowsEventLogAdapterTest {
    
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    
    private Status status;
    
    /**
     * Serves every run of a test, so a run must not keep an earlier run's settings.
     */
    private final WindowsEventLogAdapter adapter = new WindowsEventLogAdapter();
    
    @Before
    public void writeLogs() throws Exception {
        writeLog("127.0.0.1", "2026-12-01 08:00:00\tInformation\tEventLog\t0\t6005\t\t127.0.0.1\tstarted",
            "2026-12-01 12:30:00\tWarning\tTcpip\t2\t4226\tSYSTEM\t127.0.0.1\tlimit\u0001 reached",
            "2026-12-01 13:00:00\tError\tDisk\t0\t7\tSYSTEM\t127.0.0.1\t");
        writeLog("other", "2026-12-01 08:00:00\tInformation\tEventLog\t0\t1\t\tother\tstarted");
        System.setProperty("windows.root", folder.getRoot().getPath());
    }
    
    @After
    public void clearRoot() {
        System.clearProperty("windows.root");
    }
    
    private void writeLog(String computer, String... lines) throws Exception {
        File dir = folder.newFolder(computer);
        Files.write(new File(dir, "System.tsv").toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
    }
    
    private String run(Consumer<ConfigurationBean> configure) throws Exception {
        ConfigurationBean bean = (ConfigurationBean)adapter.getConfigurationBean();
        bean.setLog("System");
        configure.accept(bean);
        status = new Status();
        adapter.init(status, 1);
        X4Document output = adapter.doExecute(null);
        return new String(output.getBytes(), output.getEncoding());
    }
    
    private List<String> events(Consumer<ConfigurationBean> configure) throws Exception {
        List<String> events = new ArrayList<String>();
        Matcher matcher = Pattern.compile("event=\"(\\d+)\"").matcher(run(configure));
        while (matcher.find()) {
            events.add(matcher.group(1));
        }
        return events;
    }
    
    @Test
    public void writesEveryEventOfTheLog() throws Exception {
        String xml = run(bean -> {});
        assertEquals("ok", status.toString());
        assertTrue(xml, xml.contains("<logs><log type=\"Information\" date=\""));
        assertTrue(xml, xml.contains("source=\"EventLog\" category=\"0\" event=\"6005\" user=\"N/A\" "
            + "computer=\"127.0.0.1\">started</log>"));
        assertTrue(xml, xml.contains("event=\"4226\" user=\"SYSTEM\" computer=\"127.0.0.1\">limit reached</log>"));
        assertTrue(xml, xml.contains("event=\"7\" user=\"SYSTEM\" computer=\"127.0.0.1\">error : missing "
            + "description</log></logs>"));
    }
    
    @Test
    public void keepsOnlyTheEventsThatPassEveryFilter() throws Exception {
        assertEquals(Arrays.asList("4226"), events(bean -> bean.setType("Warning")));
        assertEquals(Arrays.asList("7"), events(bean -> bean.setSource("Disk")));
        assertEquals(Arrays.asList("4226"), events(bean -> bean.setCategory("2")));
        assertEquals(Arrays.asList("6005"), events(bean -> bean.setEventId("6005")));
        assertEquals(Arrays.asList("4226", "7"), events(bean -> bean.setUser("SYSTEM")));
        assertEquals(Arrays.asList("6005", "4226", "7"), events(bean -> bean.setUser("N/A")));
        assertEquals(Arrays.asList("1"), events(bean -> bean.setComputer("other")));
    }
    
    @Test
    public void datesBoundTheRangeExclusivelyOnA24HourClock() throws Exception {
        assertEquals(Arrays.asList("7"), events(bean -> bean.setFrom("2026-12-01T12:30:00")));
        assertEquals(Arrays.asList("6005", "4226"), events(bean -> bean.setTo("2026-12-01T13:00:00")));
    }
    
    @Test
    public void aFromThatDoesNotParseIsDroppedWithAWarning() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            assertEquals(Arrays.asList("6005", "4226", "7"), events(bean -> bean.setFrom("yesterday")));
        } finally {
            System.setErr(err);
        }
        assertEquals("ok", status.toString());
        assertTrue(log.toString(), log.toString().contains("\"yesterday\" for parameter from"));
    }
    
    @Test
    public void aToThatDoesNotParseReturnsTheExceptionAsAnError() throws Exception {
        assertTrue(run(bean -> bean.setTo("tomorrow")).contains("ParseException"));
        assertEquals("error", status.toString());
    }
    
    @Test
    public void anEventWithoutATypeIsWrittenWithoutTheAttribute() throws Exception {
        writeLog("notype", "2026-12-01 08:00:00\t\tEventLog\t0\t1\t\tnotype\tstarted");
        String xml = run(bean -> bean.setComputer("notype"));
        assertEquals("ok", status.toString());
        assertTrue(xml, xml.contains("<logs><log date=\""));
    }
    
    @Test
    public void aToBeforeTheFromIsAnError() throws Exception {
        String text = run(bean -> {
            bean.setFrom("2026-12-01T13:00:00");
            bean.setTo("2026-12-01T12:00:00");
        });
        assertEquals("error", status.toString());
        assertTrue(text, text.contains("end date cannot be set before start date"));
    }
    
    @Test
    public void aLogThatCannotBeOpenedIsAnError() throws Exception {
        String text = run(bean -> bean.setLog("Nosuch"));
        assertEquals("error", status.toString());
        assertTrue(text, text.contains("Nosuch.tsv"));
    }
}
