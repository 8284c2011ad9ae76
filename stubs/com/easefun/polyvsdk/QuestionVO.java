// Stand-in for the video SDK's in-video question (com.easefun.polyvsdk): what the player pops up
// at a second of the video, a question (type 0) with its choices, right answer and the tips shown
// after a wrong one, or a preview notice (type 1). The video cloud (the stub server) gives them
// with the video.
package com.easefun.polyvsdk;

import java.util.List;

public class QuestionVO {
    private final int type;
    private final int seconds;
    private final String question;
    private final List<String> choices;
    private final int answer;
    private final String tips;

    public QuestionVO(int type, int seconds, String question, List<String> choices, int answer, String tips) {
        this.type = type;
        this.seconds = seconds;
        this.question = question;
        this.choices = choices;
        this.answer = answer;
        this.tips = tips;
    }

    public int getType() {
        return type;
    }

    /** The second of the video at which it pops up. */
    public int getSeconds() {
        return seconds;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getChoices() {
        return choices;
    }

    /** The index of the right choice. */
    public int getAnswer() {
        return answer;
    }

    public String getTips() {
        return tips;
    }
}
