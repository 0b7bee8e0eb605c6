package com.quarerio.cameraselfie.telriren.sweetcamera;

import android.app.Application;

import androidx.annotation.NonNull;

import app.beauty.prefs.AppSettings;

import com.google.android.gms.tasks.Task;

final class PushTokenListener {
    final Application application;

    PushTokenListener(Application application) {
        this.application = application;
    }

    public void onTokenComplete(@NonNull Task<String> task) {
        // The token is read and saved only when the task succeeded; otherwise the stored id is left
        // unchanged.
        if (task.isSuccessful()) {
            String token = task.getResult();
            AppSettings.setFirebaseId(application, token);
        }
    }
}
