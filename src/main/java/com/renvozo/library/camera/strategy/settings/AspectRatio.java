/*
 * Describes a width:height ratio under the config type "ratio", optionally bound to a theme and
 * scene, and serves as a map key in the size settings. transform appends the theme/scene suffix
 * and then "-numerator-denominator" to a base key, so 16:9 yields a key ending in "-16-9", the
 * form seeded in ConfigFactory.defaultValues. hashCode hashes the key string that each constructor
 * builds from getFullKey() and the two integers; no method here reassigns them, so the hash stays
 * stable while the object sits in a map.
 */
package com.renvozo.library.camera.strategy.settings;

public class AspectRatio extends ThemeSceneConfig implements KeyTransformer {
    /**
     * DEFAULT is 0:1, so getRatio() returns 0.0f for it.
     */
    public static final AspectRatio DEFAULT = new AspectRatio(0, 1);
    private static final String RATIO_TYPE = "ratio";

    private int numerator;
    private int denominator;
    private String key;

    public AspectRatio() {
        super(RATIO_TYPE);
        this.key = super.getFullKey() + numerator + denominator;
    }

    public static AspectRatio createFromDefault(String theme, String scene) {
        return new AspectRatio(theme, scene, DEFAULT.numerator, DEFAULT.denominator);
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }

    public float getRatio() {
        // Float division: 16:9 gives about 1.778f, and a zero denominator yields NaN or Infinity
        // instead of throwing.
        return numerator * 1.0f / denominator;
    }

    public AspectRatio(int numerator, int denominator) {
        super(RATIO_TYPE);
        this.numerator = numerator;
        this.denominator = denominator;
        this.key = super.getFullKey() + numerator + denominator;
    }

    @Override
    public String transform(String key) {
        return key + getThemeSceneSuffix() + "-" + numerator + "-" + denominator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof AspectRatio)) {
            return false;
        }
        AspectRatio other = (AspectRatio) obj;
        return this.getTheme().equals(other.getTheme())
                && this.getScene().equals(other.getScene())
                && this.numerator == other.numerator
                && this.denominator == other.denominator;

    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public AspectRatio(String theme, String scene, int numerator, int denominator) {
        super(RATIO_TYPE, theme, scene);
        this.numerator = numerator;
        this.denominator = denominator;
        this.key = getFullKey() + numerator + denominator;
    }
}
