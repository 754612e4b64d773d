/*
 * Plain holder for one vocabulary item: its id and level, a question, four choice texts, a
 * description and a show text, with a getter and setter for each.
 */
package com.norradex.thaivocabularymaster;

public class PJVocab {
    private String vo_ch1, vo_ch2, vo_ch3, vo_ch4, vo_desc, vo_question, vo_show;
    /**
     * Id and level are long and read as 0 until set.
     */
    private long vo_id, vo_level;

    public String getVo_ch1() {
        return vo_ch1;
    }

    public String getVo_ch2() {
        return vo_ch2;
    }

    public String getVo_ch3() {
        return vo_ch3;
    }

    public String getVo_ch4() {
        return vo_ch4;
    }

    public String getVo_desc() {
        return vo_desc;
    }

    public long getVo_id() {
        return vo_id;
    }

    public long getVo_level() {
        return vo_level;
    }

    public String getVo_question() {
        return vo_question;
    }

    public String getVo_show() {
        return vo_show;
    }

    public void setVo_ch1(String vo_ch1) {
        this.vo_ch1 = vo_ch1;
    }

    public void setVo_ch2(String vo_ch2) {
        this.vo_ch2 = vo_ch2;
    }

    public void setVo_ch3(String vo_ch3) {
        this.vo_ch3 = vo_ch3;
    }

    public void setVo_ch4(String vo_ch4) {
        this.vo_ch4 = vo_ch4;
    }

    public void setVo_desc(String vo_desc) {
        this.vo_desc = vo_desc;
    }

    public void setVo_id(long vo_id) {
        this.vo_id = vo_id;
    }

    public void setVo_level(long vo_level) {
        this.vo_level = vo_level;
    }

    public void setVo_question(String vo_question) {
        this.vo_question = vo_question;
    }

    public void setVo_show(String vo_show) {
        this.vo_show = vo_show;
    }

    /**
     * Returns only the question, so wherever the object is turned into text the question appears
     * alone; it is null until setVo_question is called.
     */
    @Override
    public String toString() {
        return vo_question;
    }
}
