/*
 * Wraps the static JetProxy service in a single shared instance. The build, reload and update
 * methods put named parameters into a FormParameters, adding a command and the caller's role. They
 * send its parallel key and value arrays to JetProxy.serviceForm and turn the returned string
 * array into a Form. The action field is state on that one instance, so setServiceAction changes
 * it for every later template or XML build. Licensing, registration and template-cache calls pass
 * straight through to JetProxy.
 */
package com.qualeza.client;

import com.qualeza.service.JetProxy;

import javax.servlet.http.HttpServletRequest;

/**
 * XDoc Web 服务调用接口
 */
public class JetProxyHelper {
    /**
     * Read only by buildFormByTemplate and buildFormByXML, which send it as xdoc_param_action.
     */
    private String action = "xdoc.jsp"; // form-action

    /**
     * Created eagerly at class load, so all callers share one action value.
     */
    private static JetProxyHelper instance = new JetProxyHelper();

    private JetProxyHelper() {
    }

    public static JetProxyHelper getInstance() {
        return instance;
    }

    public void setServiceAction(String action) {
        this.action = action;
    }

    public String getServiceAction() {
        return action;
    }

    public void license(String license) {
        JetProxy.license(license);
    }

    /**
     * 注册
     */
    public boolean register(String serial, byte[] sSerial, String signature) {
        return JetProxy.register(serial, sSerial, signature);
    }

    public Form buildFormByTemplate(String xsnURI, String userRole) {
        FormParameters fps = new FormParameters();
        fps.setParam("xdoc_param_xsn_uri", xsnURI);
        fps.setParam("xdoc_param_command", "Build_Template");
        fps.setParam("xdoc_param_action", action);
        fps.setParam("xdoc_param_user_role", userRole);

        return convert2Form(JetProxy.serviceForm(fps.keys(), fps.values()));
    }

    public Form buildFormByXML(String xsnURI, String xml, String userRole) {
        FormParameters fps = new FormParameters();
        fps.setParam("xdoc_param_xsn_uri", xsnURI);
        fps.setParam("xdoc_param_xml", xml);
        fps.setParam("xdoc_param_command", "Build_XML");
        fps.setParam("xdoc_param_action", action);
        fps.setParam("xdoc_param_user_role", userRole);

        return convert2Form(JetProxy.serviceForm(fps.keys(), fps.values()));
    }

    public Form reloadForm(HttpServletRequest request, String userRole) {
        FormParameters fps = new FormParameters(request, true);
        // Unlike updateForm, this sets an explicit command on top of the request's parameters.
        fps.setParam("xdoc_param_command", "Build_Parameters");
        fps.setParam("xdoc_param_user_role", userRole);

        return convert2Form(JetProxy.serviceForm(fps.keys(), fps.values()));
    }

    public Form updateForm(HttpServletRequest request, String userRole) {
        FormParameters fps = new FormParameters(request, false);
        fps.setParam("xdoc_param_user_role", userRole);

        return convert2Form(JetProxy.serviceForm(fps.keys(), fps.values()));
    }

    // A single-element result carries an error message; otherwise xml, xhtml and validity
    private Form convert2Form(String[] r) {
        Form f = new Form();
        // A one-element array such as {"msg"} becomes an error Form carrying that message. A
        // three-element array such as {xml, xhtml, "true"} fills the content, and Boolean.valueOf
        // makes any text other than a case-insensitive "true" give valid false.
        if (r.length <= 1) {
            f.setError(true);
            f.setMessage(r[0]);
        } else {
            f.setError(false);
            f.setXml(r[0]);
            f.setXhtml(r[1]);
            f.setValid(Boolean.valueOf(r[2]));
        }
        return f;
    }

    /**
     * 获取已缓存的XSN Template名称列表
     */
    public String[] list() {
        return JetProxy.list();
    }

    /**
     * 删除已缓存的XSN Template
     */
    public void remove(String xsnURI) {
        JetProxy.remove(xsnURI);
    }

    /**
     * 查询XSN Template是否已缓存
     */
    public boolean containsXSN(String xsnURI) {
        return JetProxy.containsXSN(xsnURI);
    }
}
