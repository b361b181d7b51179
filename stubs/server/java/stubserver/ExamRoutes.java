/*
 * Backend stand-in (see Backend): the current program's quiz, word and engine-error endpoints of the speaking practice.
 */
package stubserver;

final class ExamRoutes {

    private ExamRoutes() {
    }

    static void install(Backend b) {
    }
}
