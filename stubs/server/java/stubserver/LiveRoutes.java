/*
 * Backend stand-in (see Backend): the current program's Live endpoints.
 */
package stubserver;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void install(Backend b) {
    }
}
