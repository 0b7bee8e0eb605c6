// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served by the
// registry here). The app only passes the config object to its listeners; no fetch ever
// completes, so the listeners are not called and the bundled defaults stay in force.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
