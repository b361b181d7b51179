/*
 * Backend stand-in (see Backend): the current program's Practice endpoints.
 */
package stubserver;

final class PracticeRoutes {

    private PracticeRoutes() {
    }

    static void install(Backend b) {
    }
}
