/*
 * The backend stand-in's endpoints (see Backend). Each issue registers here the paths its jobs call.
 */
package stubserver;

final class Routes {

    private Routes() {
    }

    static void install(Backend b) {
        AccountRoutes.install(b);
        LegacyRoutes.install(b);
    }
}
