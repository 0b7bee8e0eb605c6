/*
 * Plain request data: a command name, string parameters, a 20-second timeout and progress off by
 * default.
 */
package com.zenralor.browone.mtscript;

import java.util.HashMap;

public class ScriptRequest {
    public String commandName;
    public HashMap<String, String> params;
    public int timeoutMs = 20 * 1000;
    public boolean showProgress = false;
}
