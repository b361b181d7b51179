/*
 * Backend stand-in (see Backend): the current program's Shop endpoints.
 */
package stubserver;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void install(Backend b) {
    }
}
