/*
 * Holds a question, its answer and a completion flag, all fixed at construction with no setters;
 * the flag is read through isComplete.
 */
package com.alrerix.alrerix.object;

public class InterviewAnswerObject {
    private String question;
    private String answer;
    private boolean complete;

    public InterviewAnswerObject(String question, String answer, boolean complete) {
        this.question = question;
        this.answer = answer;
        this.complete = complete;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isComplete() {
        return complete;
    }
}
