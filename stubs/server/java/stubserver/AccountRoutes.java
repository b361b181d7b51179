/*
 * Backend stand-in (see Backend): the current program's account endpoints.
 */
package stubserver;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(Backend b) {
        // Provinces -> cities -> districts with their area codes (RegistMiddle.getArea).
        b.route("/region/area", (p, s) -> Backend.ok(s.state.get("areas")));
    }
}
