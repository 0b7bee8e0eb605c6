// Stand-in for the render engine's event (obfuscated j.b.e; the render SDK is not served by any
// registry): what happened to the engine, by name.
package com.renvozo.library.j.b;

public class e_2 {

    private final String name;

    public e_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
