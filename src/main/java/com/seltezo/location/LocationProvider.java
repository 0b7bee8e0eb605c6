/*
 * Tracks the device's last known location through LocationManager and turns it into a country code
 * with Geocoder. startUpdates checks permissions, picks a provider, seeds lastLocation from the
 * cached fix and registers this object as listener. onLocationChanged then keeps lastLocation
 * current until stopUpdates unregisters it. getLastLocation and getCountryCode2 read that shared
 * field, so both return null before any fix is known.
 */
package com.seltezo.location;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.seltezo.sdk.AppEnvironment;
import com.zenralor.arrayone.serviceone.sdk.log.Logger2;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationProvider implements LocationListener , LocationSource{

	private final String tag = LocationProvider.class.getSimpleName();
	private AppEnvironment appContext;
	private LocationManager locationManager;
	/**
	 * Null until startUpdates finds a cached fix or a listener update arrives.
	 */
	private Location lastLocation;
	
	public LocationProvider(AppEnvironment appContext) {
		this.appContext = appContext;

		lastLocation = null;
	}


	/**
	 * Fine permission selects the passive provider, which only receives fixes other requests
	 * produce. Coarse-only permission falls back to the network provider, and null means neither
	 * permission is granted.
	 */
	private String getBestProvider( ){
		if (hasFineLocationPermission()){
			return "passive";
		}

		if (hasCoarseLocationPermission()){
			return LocationManager.NETWORK_PROVIDER;
		}
		
		return null;
	}

	/**
	 * Indica se a aplicação possui permissão para obter a localização aproximada do dispositivo.
	 * @return true se possui; false, caso contrário
	 */
	private boolean hasCoarseLocationPermission(){
		return ContextCompat.checkSelfPermission(appContext.getContext(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}


	/**
	 * Indica se a aplicação possui permissão para obter a localização precisa do dispositivo.
	 * @return true se possui; false, caso contrário
	 */
	private boolean hasFineLocationPermission(){
		return ContextCompat.checkSelfPermission(appContext.getContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public @Nullable Location getLastLocation(){
		return lastLocation;
	}


	@Override
	@SuppressLint("MissingPermission")
	public void startUpdates() {
		// Interval and distance come from preferences, defaulting to 35*1000 = 35000 ms and 100 m.
		// With no stored values, updates come at most every 35 seconds and only after about 100
		// meters of movement.
		Long millisecondsUpdateTime = appContext.getPreferences().getLong("dlm.min_update_time", 35*1000);
		float metersUpdateDistance = appContext.getPreferences().getFloat("dlm.min_update_distance", 100);

		// Returning here keeps the permission-guarded LocationManager calls below from running
		// without permission.
		if (!(hasCoarseLocationPermission() || hasFineLocationPermission())){
			Logger2.warn(tag, "Location permission not granted.");
			return;
		}

		Context ctx = appContext.getContext();
		String provider = getBestProvider();

		// Stored so stopUpdates can unregister. It stays null if startUpdates returned earlier,
		// and then stopUpdates does nothing.
		locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		if (provider == null || locationManager == null){
			Logger2.warn(tag, "Location not enabled.");
			return;
		}

		// Seeds lastLocation before the first update arrives; the result may be null when the
		// provider has no cached fix.
		lastLocation = locationManager.getLastKnownLocation(provider);
		locationManager.requestLocationUpdates(provider, millisecondsUpdateTime, metersUpdateDistance, this);
	}


	@Override
	public void stopUpdates() {
		// Skips unregistering when updates were never started or both permissions are gone.
		if (locationManager == null || (!hasFineLocationPermission() && !hasCoarseLocationPermission())){
			return;
		}
		
		locationManager.removeUpdates(this);
	}


	@Override
	public void onLocationChanged(Location location) {
		// Each update replaces the stored fix, with no check of accuracy or age.
		lastLocation = location;
	}


	/**
	 * Provider state changes are ignored, so lastLocation keeps its last value.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}


	@Override
	public void onProviderEnabled(String provider) {
	}


	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}


	@Override
	public @Nullable String getCountryCode2(){
		if (lastLocation == null) {
			return null;
		}

		// getFromLocation is a blocking lookup, so this call can be slow.
		Geocoder gcd = new Geocoder(appContext.getContext(), Locale.getDefault());
		List<Address> addresses;
		try {
			// Asks for at most one address and uses its country code; a null or empty result falls
			// through to null.
			addresses = gcd.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				return addresses.get(0).getCountryCode();
			}
		} catch (IOException e) {
			// Nenhum dado pode ser recebido a partir da latitude e longitude, retorna nulo.
		}

		return null;
	}
}
