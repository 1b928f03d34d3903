/*
 * Holds a score breakdown: a total plus four per-category int values, each with a getter and
 * setter.
 */
package com.bravario.oursky.bean;

public class GetScoreShowBean {

    /**
     * ScoreSum : 145
     * Login : 10
     * Blog : 35
     * AudioVideo : 60
     * AnswerQues : 40
     */

    private int ScoreSum;
    private int Login;
    private int Blog;
    private int AudioVideo;
    private int AnswerQues;

    /**
     * Returns the stored total as it was set. It is not recomputed from Login, Blog, AudioVideo
     * and AnswerQues, even though the sample above adds up as 10 + 35 + 60 + 40 = 145.
     */
    public int getScoreSum() {
        return ScoreSum;
    }

    public void setScoreSum(int ScoreSum) {
        this.ScoreSum = ScoreSum;
    }

    public int getLogin() {
        return Login;
    }

    public void setLogin(int Login) {
        this.Login = Login;
    }

    public int getBlog() {
        return Blog;
    }

    public void setBlog(int Blog) {
        this.Blog = Blog;
    }

    public int getAudioVideo() {
        return AudioVideo;
    }

    public void setAudioVideo(int AudioVideo) {
        this.AudioVideo = AudioVideo;
    }

    public int getAnswerQues() {
        return AnswerQues;
    }

    public void setAnswerQues(int AnswerQues) {
        this.AnswerQues = AnswerQues;
    }
}
