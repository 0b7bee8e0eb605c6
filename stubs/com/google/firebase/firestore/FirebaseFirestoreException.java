// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry
// here): the error a Firestore listener receives. No Firestore server is reached from this app.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
