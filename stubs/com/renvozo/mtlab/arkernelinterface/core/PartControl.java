// Stand-in for the vendor AR kernel (arkernelinterface, native, not served by any registry; no .so here).
package com.renvozo.mtlab.arkernelinterface.core;

public class PartControl {
    /** A static (makeup) part; its makeup type says which facial area it paints. */
    public static class ARKernelStaticPartControlInterfaceJNI extends ARKernelPartControlInterfaceJNI {
        private int muType;

        public ARKernelStaticPartControlInterfaceJNI() {
            partType = 1;
        }

        public int getMUType() {
            return muType;
        }
    }
}
