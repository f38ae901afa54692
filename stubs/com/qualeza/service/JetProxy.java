/*
 * serviceForm pairs keys with values and reads the template named by xdoc_param_xsn_uri, caching
 * it by URI. It renders the parameters as hidden inputs plus a textarea and returns the XML, the
 * XHTML and a parse-validity flag, or a single error string.
 */
package com.qualeza.service;

import java.io.StringReader;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/** Stand-in for the form service engine, which can't be had here. It refuses every licence. */
public class JetProxy {
    private static final Map<String, String> templates = new LinkedHashMap<>();

    public static void license(String license) {
    }

    public static boolean register(String serial, byte[] sSerial, String signature) {
        return false;
    }

    public static String[] serviceForm(String[] keys, String[] values) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        String uri = params.get("xdoc_param_xsn_uri");
        String template = templates.get(uri);
        if (template == null) {
            try (Scanner in = new Scanner(new URL(uri).openStream(), "UTF-8")) {
                template = in.useDelimiter("\\A").next();
            } catch (Exception e) {
                return new String[] {"Cannot read template '" + uri + "': " + e};
            }
            templates.put(uri, template);
        }
        params.putIfAbsent("xdoc_param_xml", template);
        String xml = params.remove("xdoc_param_xml");
        String xhtml = "<form method=\"post\" action=\"" + escape(params.get("xdoc_param_action")) + "\">";
        for (Map.Entry<String, String> p : params.entrySet()) {
            xhtml += "<input type=\"hidden\" name=\"" + p.getKey() + "\" value=\"" + escape(p.getValue()) + "\"/>";
        }
        xhtml += "<textarea name=\"xdoc_param_xml\">" + escape(xml) + "</textarea></form>";
        String valid = "true";
        try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            valid = "false";
        }
        return new String[] {xml, xhtml, valid};
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    public static String[] list() {
        return templates.keySet().toArray(new String[0]);
    }

    public static void remove(String xsnURI) {
        templates.remove(xsnURI);
    }

    public static boolean containsXSN(String xsnURI) {
        return templates.containsKey(xsnURI);
    }
}
