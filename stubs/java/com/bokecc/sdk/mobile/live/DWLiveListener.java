// Stand-in for the bokecc (CC) live SDK's room listener com.bokecc.sdk.mobile.live.DWLiveListener, with
// the callbacks the app implements. The live service stand-in (DWLive) calls onPublicChatMessage,
// onLiveStatus, onInitFinished and onUserCountMessage itself, and from its room's state (polled from
// the backend stand-in) onQuestion, onAnswer, onVoteStart, onVoteStop, onVoteResult, onAnnouncement
// and onStreamEnd, on its own thread as the real service's callbacks come.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DWLiveListener {
    void onQuestion(Question question);

    void onPublishQuestion(String question);

    void onAnswer(Answer answer);

    void onLiveStatus(DWLive.PlayStatus playStatus);

    void onStreamEnd(boolean isNormal);

    void onHistoryChatMessage(ArrayList<ChatMessage> arrayList);

    void onPublicChatMessage(ChatMessage chatMessage);

    void onSilenceUserChatMessage(ChatMessage chatMessage);

    void onPrivateQuestionChatMessage(ChatMessage chatMessage);

    void onPrivateAnswerChatMessage(ChatMessage chatMessage);

    void onPrivateChat(PrivateChatInfo privateChatInfo);

    void onPrivateChatSelf(PrivateChatInfo privateChatInfo);

    void onUserCountMessage(int userCount);

    void onNotification(String message);

    void onBroadcastMsg(String message);

    void onInformation(String information);

    void onException(DWLiveException e);

    void onInitFinished(int qualityCount, List<QualityInfo> list);

    void onKickOut();

    void onLivePlayedTime(int playedTime);

    void onLivePlayedTimeException(Exception e);

    void isPlayedBack(boolean playedBack);

    void onStatisticsParams(Map<String, String> map);

    void onCustomMessage(String message);

    void onBanStream(String reason);

    void onUnbanStream();

    void onAnnouncement(boolean isRemove, String announcement);

    void onRollCall(int duration);

    void onStartLottery(String lotteryId);

    void onLotteryResult(boolean isWin, String code, String lotteryId, String winnerName);

    void onStopLottery(String lotteryId);

    void onVoteStart(int voteCount, int voteType);

    void onVoteStop();

    void onVoteResult(JSONObject jsonObject);

    void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo);

    void onQuestionnaireStop(String questionnaireId);
}
