/*
 * Plain holder for one score-table row: a number kept as text, a name, a province and two score
 * totals.
 */
package com.norradex.thaivocabularymaster;

public class PJScore {

    /**
     * Package-private fields with explicit defaults, null for the texts and 0 for the numbers, so
     * an instance from the empty constructor reads as blank. The totals are int here, not long.
     */
    String sc_number = null;
    String sc_name = null;
    int sc_province = 0;
    int sc_sum_hi_score = 0;
    int sc_sum_score = 0;

    public PJScore() {
    }

    public String getSc_name() {
        return sc_name;
    }

    public String getSc_number() {
        return sc_number;
    }

    public int getSc_province() {
        return sc_province;
    }

    public int getSc_sum_hi_score() {
        return sc_sum_hi_score;
    }

    public int getSc_sum_score() {
        return sc_sum_score;
    }

    public void setSc_name(String sc_name) {
        this.sc_name = sc_name;
    }

    public void setSc_number(String sc_number) {
        this.sc_number = sc_number;
    }

    public void setSc_province(int sc_province) {
        this.sc_province = sc_province;
    }

    public void setSc_sum_hi_score(int sc_sum_hi_score) {
        this.sc_sum_hi_score = sc_sum_hi_score;
    }

    public void setSc_sum_score(int sc_sum_score) {
        this.sc_sum_score = sc_sum_score;
    }
}
