package com.norradex.thaivocabularymaster;

/**
 * Static hand-over between screens: the level chosen on the level grid, and the best combo and
 * current streak of correct answers while that level is played.
 */
public class SelectedParam {
    private static int selected_level, icombo, icombo_temp;

    public static int getSelected_level() {
        return selected_level;
    }

    public static int getIcombo() {
        return icombo;
    }

    public static int getIcombo_temp() {
        return icombo_temp;
    }

    public static void setSelected_level(int selected_level) {
        SelectedParam.selected_level = selected_level;
    }

    public static void setIcombo(int icombo) {
        SelectedParam.icombo = icombo;
    }

    public static void setIcombo_temp(int icombo_temp) {
        SelectedParam.icombo_temp = icombo_temp;
    }
}
