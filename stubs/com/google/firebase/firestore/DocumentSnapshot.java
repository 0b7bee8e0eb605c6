// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry
// here): one document a Firestore listener receives.
package com.google.firebase.firestore;

public class DocumentSnapshot {
}
