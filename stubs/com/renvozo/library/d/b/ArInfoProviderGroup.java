// Stand-in for the AR camera's group of info providers (d.b.e_2, named ArInfoProviderGroup here; the camera SDK is not served by
// any registry): the providers added here are handed the AR frames.
package com.renvozo.library.d.b;

import java.util.ArrayList;
import java.util.List;

public class ArInfoProviderGroup implements com.renvozo.library.camera.o.CameraNode {

    private final List<Object> providers = new ArrayList<>();

    public ArInfoProviderGroup addProvider(Object provider) {
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
        return this;
    }

    public List<Object> getProviders() {
        return providers;
    }
}
