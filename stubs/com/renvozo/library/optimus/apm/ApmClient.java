// Stand-in for the vendor APM (performance monitoring) SDK, com.renvozo.library.optimus.apm (not served by any registry): holds the executor its uploads run on.
package com.renvozo.library.optimus.apm;

import java.util.concurrent.Executor;

public class ApmClient {
    private static volatile Executor sExecutor;

    public static void setExecutor(Executor executor) {
        sExecutor = executor;
    }

    public static Executor getExecutor() {
        return sExecutor;
    }
}
