/*
 * Task continuation that turns the id string of a completed Task into an IdResult named with
 * FirebaseIdProvider.PROVIDER_NAME and with limit ad tracking set to false.
 */
package ids.provider.firebase;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import ids.model.IdProvider.IdResult;

class FirebaseIdMapper implements Continuation<String, IdResult> {

    final FirebaseIdProvider provider;


    FirebaseIdMapper(FirebaseIdProvider provider) {
        this.provider = provider;
    }


    @Override
    public IdResult then(@NonNull Task<String> task) {
        // A failed task makes getResult throw, which fails the continued Task. A null result makes
        // setId throw NullPointerException.
        String id = task.getResult();

        return IdResult.builder()
                .setId(id)
                .setLimitAdTrackingEnabled(false)
                .setProviderName(FirebaseIdProvider.PROVIDER_NAME)
                .build();
    }


}
