/*
 * Plain holder for one player profile: a string id, a name, a province number, and the summed
 * score and summed high score, with a getter and setter for each.
 */
package com.norradex.thaivocabularymaster;

public class PJProfile {
    private String pf_id, pf_name;
    /**
     * Province and both totals are long and read as 0 until set.
     */
    private long pf_province, pf_sum_hi_score, pf_sum_score;

    public String getPf_id() {
        return pf_id;
    }

    public String getPf_name() {
        return pf_name;
    }

    public long getPf_province() {
        return pf_province;
    }

    public long getPf_sum_hi_score() {
        return pf_sum_hi_score;
    }

    public long getPf_sum_score() {
        return pf_sum_score;
    }

    public void setPf_id(String pf_id) {
        this.pf_id = pf_id;
    }

    public void setPf_name(String pf_name) {
        this.pf_name = pf_name;
    }

    public void setPf_province(long pf_province) {
        this.pf_province = pf_province;
    }

    public void setPf_sum_hi_score(long pf_sum_hi_score) {
        this.pf_sum_hi_score = pf_sum_hi_score;
    }

    public void setPf_sum_score(long pf_sum_score) {
        this.pf_sum_score = pf_sum_score;
    }
}
