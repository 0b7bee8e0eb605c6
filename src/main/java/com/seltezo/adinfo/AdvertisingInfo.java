package com.seltezo.adinfo;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.seltezo.sdk.AppEnvironment;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Obtêm o advertising id do aparelho utilizando outra thread.
 */
public class AdvertisingInfo {
    /**
     * Tag para logs.
     */
    final private static String tag = "";
    private static final String GUID_KEY = "advertising_info.guid";

    /**
     * Referência para o objeto contendo o contexto da aplicação.
     */
    AppEnvironment appContext;

    String advertisingId;
    String idSource;
    boolean limitAdTracking;
    private FutureTask<Void> task;

    public AdvertisingInfo(AppEnvironment appContext) {
        advertisingId = null;
        idSource = null;
        limitAdTracking = false;
        task = null;
        this.appContext = appContext;
        task = createTask();

        ExecutorService advertisingIdThread = Executors.newCachedThreadPool();
        advertisingIdThread.submit(task);
    }

    /**
     * Cria uma FutureTask para obter o Advertising Id utilizando o serviço adequado.
     */
    private FutureTask<Void> createTask() {
        try {
            // Dispositivos com o play services (0 indica serviço disponível)
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext.getContext()) == 0) {
                return new FutureTask<Void>(new Callable<Void>() {
                    @Override
                    public @NonNull
                    Void call() {
                        try {
                            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext.getContext());
                            limitAdTracking = info.isLimitAdTrackingEnabled();
                            if (!limitAdTracking) {
                                advertisingId = info.getId();
                                idSource = "aaid";
                            } else {
                                advertisingId = loadOrCreateGuid();
                                idSource = "sessionid";
                            }
                        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                            Logger2.debug(tag, "Google Play Services Not Found!");
                        }

                        return null;
                    }
                });
            }
        } catch (java.lang.NoClassDefFoundError e) {
            Logger2.debug(tag, "Google Api Availability Not Found!");
        }

        // Dispositivos da Amazon
        if ("Amazon".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return new FutureTask<Void>(new AmazonAdIdTask(this));
        }

        // Caso não tenha o Android Advertising Id ou o Fire Advertising Id, cria um UUID randômico e persiste para criar apenas um por app
        return new FutureTask<Void>(new Callable<Void>() {
            @Override
            public @NonNull Void call() {
                advertisingId = loadOrCreateGuid();
                idSource = "sessionid";
                limitAdTracking = false;

                return null;
            }
        });
    }

    /**
     * Carrega ou gera e persiste um novo GUID para o app.
     */
    @NonNull
    final String loadOrCreateGuid() {
        String guid = appContext.getPreferences().getString(GUID_KEY, null);

        if (guid == null) {
            // Generates a new GUID for the app that can be used as advertising id for devices without Play Services installed
            guid = java.util.UUID.randomUUID().toString();
            saveGuid(guid);
        }

        return guid;
    }

    /**
     * Indica se o usuário sinalizou o não recebimento de informações customizadas para seu advertising id de acordo com o recurso recomendado para cada SO.
     * @return true se foi sinalizado o não compartilhamento; false, caso contrário.
     */
    public boolean isLimitAdTracking() {
        getAdvertisingId();
        return limitAdTracking;
    }

    /**
     * Identifica qual utilizado como advertising id.
     * @return aaid, afaid para dispositivos da Amazon ou sessionid para dispositivos que não possuam um dos dois recursos anteriores.
     */
    public String getSource() {
        getAdvertisingId();
        return idSource;
    }

    /**
     * Obtêm o advertising id.
     * @return Advertising Id ou Session Id caso o aparelho não possua a biblioteca do Google Play Services instalada e atualizada.
     */
    @NonNull
    public String getAdvertisingId() {
        if (advertisingId != null) {
            return advertisingId;
        }

        try {
            task.get();

            if (advertisingId != null) {
                return advertisingId;
            }
        } catch (InterruptedException e) {
            Logger2.error(tag, String.format("AdvertisingInfo.Info.getInfo() Interrupted: %s", e.getMessage()));
        } catch (ExecutionException e) {
            Logger2.error(tag, String.format("AdvertisingInfo.Info.getInfo() Execution Exception: %s", e.getMessage()));
        } catch (Exception e) {
            Logger2.error(tag, String.format("AdvertisingInfo.Info.getInfo() Exception: %s", e.getMessage()));
        }

        return null;
    }

    /**
     * Persiste o uuid randomizado gerado como advertising id para simular o uso de advertising para dispositivos sem play services ou fire cadastrados.
     * @param uid Identificador aleatório.
     */
    private void saveGuid(@NonNull String uid) {
        SharedPreferences.Editor prefs = appContext.getPreferences().edit();
        prefs.putString(GUID_KEY, uid);

        prefs.apply();
    }
}
