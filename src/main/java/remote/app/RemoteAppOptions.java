/*
 * Holds the settings RemoteApp starts with: a required application id, a base URL, and the project
 * id parsed from the application id. Instances come only through the private constructor, reached
 * from fromMetadata, which reads manifest meta-data, or from Builder. The constructor does all the
 * validation, so every path rejects a blank id and a base URL ending in '/', and uses the default
 * URL when none is given.
 */
package remote.app;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.zenralor.sweetone.common.util.MetaDataUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static remote.di.Preconditions.checkState;

/**
 * 各类配置信息，Api ，AppkId 等
 */
public final class RemoteAppOptions {
    private final String baseUrl;

    private static final String DEFAULT_BASE_URL = "https://api-remote.example";

    /**
     * matches() must cover the whole id. For 1:1234567:android:a1b2c3, group 1 is 1234567; an id
     * with another platform word or upper-case hex does not match.
     */
    private static final Pattern PATTERN =
            Pattern.compile("^[^:]+:([0-9]+):(android|ios|web):([0-9a-f]+)");

    private final String projectId;
    private final String applicationId;

    private static String extractProjectId(String appId) {
        Matcher m = PATTERN.matcher(appId);
        return m.matches() ? m.group(1) : null;
    }

    private static boolean isBlank(@Nullable String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * 获取 基地址
     */
    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }

    private RemoteAppOptions(@NonNull String applicationId, @Nullable String baseUrl) {
        String key = "ApplicationId must be set.";
        // Whitespace-only counts as blank here, unlike with TextUtils.isEmpty, so an id of two
        // spaces gets past Builder.setApplicationId but fails this check with
        // IllegalStateException.
        checkState(!isBlank(applicationId), key);
        this.applicationId = applicationId;
        if (TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = DEFAULT_BASE_URL;
        } else {
            // The URL is not trimmed; a base URL ending in '/' throws IllegalArgumentException
            // instead.
            if (baseUrl.endsWith("/")) {
                throw new IllegalArgumentException("请移除 base url 末尾的 `/` 字符");
            }
            this.baseUrl = baseUrl;
        }
        // Null when the id doesn't fit PATTERN, so getProjectId can return null.
        projectId = extractProjectId(applicationId);
    }

    @Nullable
    private static String emptyToNull(@Nullable String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /** Same as {@link #fromMetadata(Context)}: the options in the app's manifest meta-data, or null. */
    @Nullable
    public static RemoteAppOptions fromResource(@NonNull Context context) {
        return fromMetadata(context);
    }

    @Nullable
    public static RemoteAppOptions fromMetadata(@NonNull Context context) {
        Resources resources = context.getResources();

        if (resources == null) {
            return null;
        }
        try {
            String appId = MetaDataUtils.getString(context, "meitu_remote_app_id");
            String baseUrl = null;
            // A failure reading the optional base URL is ignored and leaves it null, so the
            // constructor falls back to DEFAULT_BASE_URL.
            try {
                baseUrl = MetaDataUtils.getString(context, "meitu_remote_base_url");
            } catch (Exception ignore) {

            }
            if (TextUtils.isEmpty(appId)) {
                return null;
            }
            return new RemoteAppOptions(appId, baseUrl);
        } catch (Exception iae) {
            return null;
        }
    }

    private static String requireNonEmptyWithMessage(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    /**
     * 从应用 Id 中解析出的项目 Id
     * <p>
     * 应用 Id 格式为  <p>1:1234567:android:a1b2c3</p>
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public String getProjectId() {
        return projectId;
    }

    /**
     * Builds a RemoteAppOptions instance.
     */
    public static final class Builder {
        private String applicationId;
        private String baseUrl;

        @NonNull
        public Builder setApplicationId(@NonNull String appId) {
            // Rejects null or empty at once with IllegalArgumentException; if this is never
            // called, build() fails in the constructor instead.
            applicationId = requireNonEmptyWithMessage(appId, "ApplicationId must be set.");
            return this;
        }

        @NonNull
        public RemoteAppOptions.Builder setBaseUrl(@NonNull String baseUrl) {
            // Not checked until build().
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder() {

        }

        public Builder(@NonNull RemoteAppOptions options) {
            // Copies only the application id; baseUrl starts null, so build() gives
            // DEFAULT_BASE_URL unless setBaseUrl is called.
            applicationId = options.applicationId;
        }

        @NonNull
        public RemoteAppOptions build() {
            return new RemoteAppOptions(applicationId, baseUrl);
        }
    }


    @NonNull
    public String getApplicationId() {
        return applicationId;
    }

    private static String requireNonEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
