/*
 * Stands in when the A/B testing library is absent: it returns no config, ignores codes and
 * reports itself as disabled.
 */
package analytics.abtest;

import androidx.annotation.Nullable;

/**
 * No op AbTest provider.
 */
public class NoOpAbTestProvider implements AbTestProvider {

    @Nullable
    @Override
    public AbConfig fetchConfig() {
        return null;
    }

    @Override
    public void applyCodes(@Nullable String abCodes) {
        // no op.
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
