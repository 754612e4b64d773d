/*
 * Plain holder for one level's values: its id, current and high score, lives, stars, and a lock
 * flag. It has no logic beyond a getter and setter for each field.
 */
package com.norradex.thaivocabularymaster;

public class PJLevel {
    private long lv_current_score, lv_hi_score, lv_id, lv_life, lv_star;
    /**
     * Kept as a String, not a boolean, so callers compare its text instead of testing a flag.
     */
    private String lv_is_lock;

    public long getLv_current_score() {
        return lv_current_score;
    }

    public long getLv_hi_score() {
        return lv_hi_score;
    }

    public long getLv_id() {
        return lv_id;
    }

    public String getLv_is_lock() {
        return lv_is_lock;
    }

    public long getLv_life() {
        return lv_life;
    }

    public long getLv_star() {
        return lv_star;
    }

    public void setLv_current_score(long lv_current_score) {
        this.lv_current_score = lv_current_score;
    }

    public void setLv_hi_score(long lv_hi_score) {
        this.lv_hi_score = lv_hi_score;
    }

    public void setLv_id(long lv_id) {
        this.lv_id = lv_id;
    }

    public void setLv_is_lock(String lv_is_lock) {
        this.lv_is_lock = lv_is_lock;
    }

    public void setLv_life(long lv_life) {
        this.lv_life = lv_life;
    }

    public void setLv_star(long lv_star) {
        this.lv_star = lv_star;
    }
}
