/*
 * Gathers form parameters in a LinkedHashMap, so keys() and values() return arrays that pair up by
 * index. A repeated name keeps its first slot but takes the latest value.
 */
package com.qualeza.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

class FormParameters {
    private final Map<String, String> params = new LinkedHashMap<>();

    FormParameters() {
    }

    FormParameters(HttpServletRequest request, boolean reload) {
        for (String name : Collections.list(request.getParameterNames())) {
            // On reload, the command parameter is left out; getParameter keeps only the first
            // value of a multi-valued name.
            if (!reload || !name.equals("xdoc_param_command")) {
                params.put(name, request.getParameter(name));
            }
        }
    }

    void setParam(String name, String value) {
        params.put(name, value);
    }

    String[] keys() {
        return params.keySet().toArray(new String[0]);
    }

    String[] values() {
        return params.values().toArray(new String[0]);
    }
}
