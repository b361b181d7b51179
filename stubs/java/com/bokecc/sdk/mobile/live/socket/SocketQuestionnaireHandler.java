// Stand-in for the bokecc (CC) live SDK's com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler:
// only its listener type is used (the app implements it; the in-process service publishes no
// questionnaires, so it is never called).
package com.bokecc.sdk.mobile.live.socket;

public class SocketQuestionnaireHandler {

    public interface QuestionnaireListener {
        void onSubmitResult(boolean isSuccess, String msg);
    }
}
