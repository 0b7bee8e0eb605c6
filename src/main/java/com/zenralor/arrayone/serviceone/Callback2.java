/*
 * Pairs an AbsClient with a name and offers result handlers for a Firestore DocumentSnapshot or
 * any value, each with an optional FirebaseFirestoreException.
 */
package com.zenralor.arrayone.serviceone;

import com.google.firebase.firestore.FirebaseFirestoreException;

class Callback2 {
    final AbsClient client;
    final String name;

    Callback2(AbsClient client, String name) {
        this.client = client;
        this.name = name;
    }

    public void onResult(com.google.firebase.firestore.DocumentSnapshot value, FirebaseFirestoreException error) {
    }

    public void onResult(Object value, FirebaseFirestoreException error) {
    }
}
