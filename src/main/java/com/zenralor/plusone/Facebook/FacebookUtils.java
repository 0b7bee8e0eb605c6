package com.zenralor.plusone.Facebook;

import com.facebook.AccessToken;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Which of the wanted permissions the current Facebook token does not hold yet. */
final class FacebookUtils {
    static final Set<String> DEFAULT_READ = Collections.singleton("public_profile");

    private FacebookUtils() {
    }

    /** Permissions of the scope (public_profile when none) not granted yet. */
    static Set<String> getMissingPermissions(Collection<String> scope) {
        Set<String> wanted = new LinkedHashSet<>(scope == null || scope.isEmpty() ? DEFAULT_READ : scope);
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null && !token.isExpired()) {
            wanted.removeAll(token.getPermissions());
        }
        return wanted;
    }

    /** Permissions to ask for when publishing: the scope's missing ones. */
    static Set<String> getPublishPermissions(Collection<String> scope) {
        return getMissingPermissions(scope);
    }
}
