/*
 * Tests the shared helper singleton against the service class, with a temporary file holding
 * "<f/>" as the template. The cases are building from a template, building from malformed XML, the
 * reload and update commands on a faked request, and an empty URI.
 */
package com.qualeza.client;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;
import javax.servlet.http.HttpServletRequest;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class JetProxyHelperTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    JetProxyHelper helper = JetProxyHelper.getInstance();

    /**
     * Each call writes a fresh file, so each test gets its own URI in the service's static cache.
     */
    String template() throws Exception {
        return Files.write(dir.newFile().toPath(), "<f/>".getBytes()).toUri().toString();
    }

    @Test
    public void buildFromTemplate() throws Exception {
        String uri = template();
        Form f = helper.buildFormByTemplate(uri, "u");
        assertTrue(f.isValid() && f.getXml().equals("<f/>") && f.getXhtml().contains("action=\"xdoc.jsp\""));
        assertTrue(helper.containsXSN(uri) && Arrays.asList(helper.list()).contains(uri));
        helper.remove(uri);
        assertFalse(helper.containsXSN(uri));
    }

    @Test
    public void buildFromBadXml() throws Exception {
        Form f = helper.buildFormByXML(template(), "<f>", "u");
        assertTrue(f.getXml().equals("<f>") && !f.isValid());
    }

    @Test
    public void reloadAndUpdateCommands() throws Exception {
        Hashtable<String, String> m = new Hashtable<>();
        m.put("xdoc_param_xsn_uri", template());
        m.put("xdoc_param_command", "Submit");
        // The proxy answers a call with no arguments, such as getParameterNames, with the table's
        // keys, and any other call with a lookup of its first argument.
        HttpServletRequest r = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class}, (p, x, a) -> a == null ? m.keys() : m.get(a[0]));
        // The request carries Submit, but reload is expected to show Build_Parameters while update
        // keeps Submit.
        assertTrue(helper.reloadForm(r, "u").getXhtml().contains("value=\"Build_Parameters\""));
        assertTrue(helper.updateForm(r, "u").getXhtml().contains("value=\"Submit\""));
    }

    @Test
    public void emptyTemplateUri() {
        // An empty string cannot be opened as a URL, so a message is expected rather than a form.
        assertNotNull(helper.buildFormByTemplate("", "u").getMessage());
    }
}
