package unnamed;

/**
 * Which brand the app is built for. This build is the main brand.
 */
public final class BrandConfig {
    public static final boolean isAlternateBrand = false;

    private BrandConfig() {
    }
}
