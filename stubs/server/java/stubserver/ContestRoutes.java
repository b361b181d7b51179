/*
 * Backend stand-in (see Backend): the current program's oral contest endpoints beyond the stages and fees (ShopRoutes).
 */
package stubserver;

final class ContestRoutes {

    private ContestRoutes() {
    }

    static void install(Backend b) {
    }
}
