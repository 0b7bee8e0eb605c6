package app.http;

/**
 * Creates the API service objects that {@link ServiceCache} hands out: each service is a plain
 * class with a public no-argument constructor whose methods send their own requests.
 */
final class ArMaterialAdapter {

    private ArMaterialAdapter() {
    }

    static <T> T createService(Class<T> serviceClass) {
        try {
            return serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create service " + serviceClass.getName(), e);
        }
    }
}
