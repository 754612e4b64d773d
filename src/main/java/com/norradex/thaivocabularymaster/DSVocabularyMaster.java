/*
 * Stores and reads a vocabulary quiz's progress in SQLite: one player profile in vm_profile, one
 * row per level in vm_level holding high score, current score, star, life and a Y/N lock flag, and
 * a per-level question queue in vm_load built from vm_vocab. open() must run before any other
 * database method, because db stays null until then, and close() ends the session. A level's play
 * follows a fixed cycle: isDeletedAllRecord clears the queue, loadVocabToLevel refills it in
 * random order, and getQuestion plus setScoreResultInLoad walk it row by row. The remaining queue
 * readers derive progress from each row's lo_result: "X" is pending, "Y" is correct and "N" is
 * wrong.
 */
package com.norradex.thaivocabularymaster;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DSVocabularyMaster {
	// Database fields
	private SQLiteDatabase db;
	private DBSQLiteHelper dbHelper;
	/**
	 * getProfile reads these columns by position (0 to 4), so reordering the array changes which
	 * setter gets which value.
	 */
	private String[] sProfile_Records = { "pf_id", "pf_name", "pf_province", "pf_sum_score", "pf_sum_hi_score" };
	/**
	 * getLevelRecord reads these columns by index 0 to 5 in this exact order.
	 */
	private String[] sLevel_Records = { "lv_id", "lv_hi_score", "lv_current_score", "lv_star", "lv_life", "lv_is_lock" };
	/**
	 * The single column that loadVocabToLevel reads as index 0.
	 */
	private String[] allRandomVoId = { "vo_id" };

	public DSVocabularyMaster(Context context) {
		dbHelper = new DBSQLiteHelper(context);
	}

	/**
	 * Must be called before any query method here; every one of them dereferences db.
	 */
	public void open() throws SQLException {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * True when vm_profile has at least one row, the condition getProfile needs before it reads
	 * the first row.
	 */
	public boolean isHasProfileRecord() {
		Cursor cur = db.rawQuery("SELECT DISTINCT pf_id FROM vm_profile;", null);
		boolean result = cur.getCount() > 0;
		cur.close();
		return result;
	}

	/**
	 * Values are bound as arguments rather than spliced into the SQL; pf_sum_score and
	 * pf_sum_hi_score are not set by this insert.
	 */
	public void addNewUserProfile(String userId, String userName, int provinceId) {
		db.execSQL("INSERT INTO vm_profile (pf_id, pf_name, pf_province) VALUES (?, ?, ?)", new Object[] { userId, userName, provinceId });
	}

	/**
	 * Reads only the first row and calls moveToFirst without checking it, so a profile row must
	 * already exist. A stored pf_sum_hi_score above 297500 is reported as 0; for example, 300000
	 * comes back as 0, while 297500 itself is kept.
	 */
	public PJProfile getProfile() {
		PJProfile item = new PJProfile();
		Cursor cur = db.query("vm_profile", sProfile_Records, null, null, null, null, null);
		cur.moveToFirst();
		long sumHiscore = cur.getLong(4);
		if (sumHiscore > 297500) {
			sumHiscore = 0;
		}
		item.setPf_id(cur.getString(0));
		item.setPf_name(cur.getString(1));
		item.setPf_province(cur.getLong(2));
		item.setPf_sum_score(cur.getLong(3));
		item.setPf_sum_hi_score(sumHiscore);
		cur.close();
		return item;
	}

	/**
	 * Tops vm_level up to MAX_LEVEL rows, so it can run again after levels have been added. New ids start
	 * at row count + 1, which assumes existing ids run from 1 with no gaps.
	 */
	public void insertLevelInit() {

		// Count unlocked levels
		Cursor cur = db.rawQuery("SELECT DISTINCT lv_id FROM vm_level WHERE lv_is_lock='N';", null);
		// This cursor stays open until the end of the method and is closed together with cur2.
		int countLevelUnlock = cur.getCount();

		// Check current record level
		Cursor cur2 = db.rawQuery("SELECT DISTINCT lv_id FROM vm_level;", null);
		int count;
		String iSLock;
		// If the table has rows, the first new row is unlocked only when every existing row is
		// unlocked. For example, with 3 rows all 'N' and MAX_LEVEL 5, level 4 is inserted as 'N'
		// and level 5 as 'Y'. If any existing row is locked, all new rows are 'Y'.
		if (cur2.getCount() > 0) {
			count = 1 + cur2.getCount();
			if (countLevelUnlock == cur2.getCount()) {
				iSLock = "N"; // Unlock ......
			} else {
				iSLock = "Y"; // Lock ......
			}
		} else {
			// On an empty table, level 1 starts unlocked.
			iSLock = "N"; // Unlock
			count = 1;
		}

		for (int i = count; i <= MainActivity.MAX_LEVEL; i++) {
			db.execSQL("INSERT INTO vm_level (lv_id, lv_hi_score, lv_current_score, lv_star, lv_life, lv_is_lock) VALUES ("
					+ i + ",0,0,0,0,\"" + iSLock + "\");");
			// Only the first row inserted in a run can be unlocked; each later row is locked.
			iSLock = "Y";
		}

		cur.close();
		cur2.close();
	}

	/**
	 * Expects a row with this lv_id, because moveToFirst is not checked. A stored high score above
	 * 9000 is returned as 0; for example, 9500 becomes 0.
	 */
	public PJLevel getLevelRecord(long level_id) {
		PJLevel item = new PJLevel();
		Cursor cur = db.query("vm_level", sLevel_Records, "lv_id=" + level_id, null, null, null, null);
		cur.moveToFirst();
		long highScore = cur.getLong(1);
		if (highScore > 9000) {
			highScore = 0;
		}
		item.setLv_id(cur.getLong(0));
		item.setLv_hi_score(highScore);
		item.setLv_current_score(cur.getLong(2));
		item.setLv_star(cur.getLong(3));
		item.setLv_life(cur.getLong(4));
		item.setLv_is_lock(cur.getString(5));
		cur.close();
		return item;
	}

	/**
	 * A level with no row counts as locked, and only the exact value "N" counts as unlocked.
	 */
	public boolean isLevelLock(int level) {
		boolean response = true;
		Cursor cur = db.rawQuery("SELECT lv_is_lock FROM vm_level WHERE lv_id=?;", new String[] { "" + level });

		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			response = !cur.getString(0).equals("N");
		}
		cur.close();
		return response;
	}

	/**
	 * True while the level still has at least one queue row with lo_result "X", so a started game
	 * can be continued.
	 */
	public boolean isLevelResume(int level) {
		boolean response = false;
		Cursor cur = db.rawQuery("SELECT lo_result FROM vm_load WHERE lo_level=? AND lo_result=\"X\";", new String[] { "" + level });

		if (cur != null && cur.getCount() > 0) {
			response = true;
		}
		cur.close();
		return response;
	}

	/**
	 * Deletes the level's whole queue, then re-queries to confirm that no rows remain; the result
	 * is that confirmation.
	 */
	public boolean isDeletedAllRecord(int level) {
		db.execSQL("DELETE FROM vm_load WHERE lo_level=" + level + ";");
		Cursor cursor = db.rawQuery("SELECT * FROM vm_load WHERE lo_level=" + level + ";", null);
		boolean result = cursor.getCount() == 0;
		cursor.close();
		return result;
	}

	/**
	 * Queues every vm_vocab id with vo_show "Y" for the level, shuffled by SQLite RANDOM(),
	 * numbering them lo_id 1, 2, 3 and so on in that shuffled order. Existing vm_load rows for the
	 * level are not removed here. With no matching vocabulary, the cursor starts after the last
	 * row, the loop never runs and an empty transaction commits.
	 */
	public void loadVocabToLevel(int level) {
		Cursor cur = db.query("vm_vocab", allRandomVoId, "vo_show=\"Y\" AND vo_level=" + level, null, null, null, " RANDOM()");
		int i_id = 0;
		int i_vo_id = 0;
		cur.moveToFirst();

		// All inserts for the level are committed together, or none if one fails.
		db.beginTransaction();
		try {
			while (!cur.isAfterLast()) {
				i_id += 1;
				i_vo_id = cur.getInt(0);
				db.execSQL("INSERT INTO vm_load (lo_level, lo_id, lo_vo_id) VALUES (" + level + ", " + i_id + ", " + i_vo_id + ")");
				cur.moveToNext();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			cur.close();
		}
	}

	/**
	 * Returns 0 when the level has no row; the stored long is narrowed to int.
	 */
	public int getHighScoreInLevel(int level) {
		int score = 0;
		String query = "SELECT lv_hi_score FROM vm_level WHERE lv_id=" + level;
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			score = (int) cursor.getLong(0);
		}
		cursor.close();
		return score;
	}

	public void setHighScoreInLevel(int level, int highScore) {
		db.execSQL("UPDATE vm_level SET lv_hi_score=" + highScore + " WHERE lv_id=" + level);
	}

	/**
	 * There is no WHERE clause, so the score is added to every vm_profile row.
	 */
	public void addScoreToSumScoreProfile(int score) {
		db.execSQL("UPDATE vm_profile SET pf_sum_score=pf_sum_score+" + score);
	}

	/**
	 * Overwrites pf_sum_hi_score on every profile row.
	 */
	public void setScoreToHighScoreProfile(int score) {
		db.execSQL("UPDATE vm_profile SET pf_sum_hi_score=" + score);
	}

	/**
	 * Reads the first profile row and returns 0 when there is none.
	 */
	public int getHighScoreProfile() {
		int score = 0;
		String query = "SELECT pf_sum_hi_score FROM vm_profile";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			score = (int) cursor.getLong(0);
		}
		cursor.close();
		return score;
	}

	public int getSumScoreProfile() {
		int score = 0;
		String query = "SELECT pf_sum_score FROM vm_profile";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			score = (int) cursor.getLong(0);
		}
		cursor.close();
		return score;
	}

	/**
	 * Sums lv_hi_score over all levels.
	 */
	public int getSumHighScoreInLevel() {
		int score = 0;
		String query = "SELECT SUM(lv_hi_score) FROM vm_level";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			score = (int) cursor.getLong(0);
		}
		cursor.close();
		return score;
	}

	public int getScoreInLevel(int level) {
		int score = 0;
		String query = "SELECT lv_current_score FROM vm_level WHERE lv_id=" + level;
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			score = (int) cursor.getLong(0);
		}
		cursor.close();
		return score;
	}

	public void setScoreInLevel(int level, int score) {
		db.execSQL("UPDATE vm_level SET lv_current_score=" + score + " WHERE lv_id=" + level);
	}

	public void setStarInLevel(int level, int star) {
		db.execSQL("UPDATE vm_level SET lv_star=" + star + " WHERE lv_id=" + level);
	}

	/**
	 * "=" assigns count directly. Any other operator text is placed between lv_life and count; for
	 * example, setLife(3, "-", 1) on a life of 5 runs lv_life=lv_life-1 and leaves 4.
	 */
	public void setLife(int level, String operator, int count) {
		if (operator.equals("=")) {
			db.execSQL("UPDATE vm_level SET lv_life=" + count + " WHERE lv_id=" + level);
		} else {
			db.execSQL("UPDATE vm_level SET lv_life=lv_life" + operator + count + " WHERE lv_id=" + level);
		}
	}

	public int getLife(int level) {
		int life = 0;
		String query = "SELECT lv_life FROM vm_level WHERE lv_id=" + level;
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			life = (int) cursor.getLong(0);
		}
		cursor.close();
		return life;
	}

	/**
	 * Picks the vocabulary linked to the pending queue row with the lowest lo_id. If no row is
	 * pending, or that vocabulary's vo_show is not "Y", the PJVocab comes back with none of its
	 * setters called.
	 */
	public PJVocab getQuestion(int level) {
		PJVocab item = new PJVocab();
		String query = "SELECT vo_id, vo_question,vo_ch1, vo_ch2, vo_ch3,vo_ch4, vo_level,vo_desc FROM vm_vocab WHERE "
				+ "vo_id = (SELECT lo_vo_id FROM vm_load WHERE lo_level=" + level + " AND lo_result = \"X\" ORDER BY lo_id ASC LIMIT 1)"
				+ " AND vo_show=\"Y\"";
		Cursor cursor = db.rawQuery(query, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			item.setVo_id(cursor.getLong(0));
			item.setVo_question(cursor.getString(1));
			item.setVo_ch1(cursor.getString(2));
			item.setVo_ch2(cursor.getString(3));
			item.setVo_ch3(cursor.getString(4));
			item.setVo_ch4(cursor.getString(5));
			item.setVo_level(cursor.getLong(6));
			item.setVo_desc(cursor.getString(7));
		}
		cursor.close();
		return item;
	}

	/**
	 * Gives the lo_id that getQuestion is currently serving, or 0 when nothing is pending.
	 */
	public int getCurrentLoad_id(int level) {
		int lo_id = 0;
		String query = "SELECT lo_id FROM vm_load WHERE lo_level=" + level + " AND lo_result = \"X\" ORDER BY lo_id ASC LIMIT 1";
		Cursor cursor = db.rawQuery(query, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			lo_id = (int) cursor.getLong(0);
		}
		cursor.close();
		return lo_id;
	}

	/**
	 * Setting result to anything other than "X" removes the row from the pending set, so the next
	 * getQuestion moves on to the following lo_id.
	 */
	public void setScoreResultInLoad(int level, int lo_id, int score, String result) {
		db.execSQL("UPDATE vm_load SET lo_score=" + score + ", lo_result=\"" + result + "\" WHERE lo_id=" + lo_id + " AND lo_level=" + level);
	}

	/**
	 * Only rows marked "Y" add to the total; scores stored on "N" rows are ignored.
	 */
	public int getTotalScoreInLoad(int level) {
		int score = 0;
		String query = "SELECT SUM(lo_score) FROM vm_load WHERE lo_level=" + level + " AND lo_result = \"Y\"";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			score = (int) cursor.getLong(0);
		}
		cursor.close();
		return score;
	}

	/**
	 * Counts answered rows (those not "X") and adds 1, giving the player's 1-based position. For
	 * example, 3 answered rows give 4, and an empty or untouched queue gives 1.
	 */
	public int getCurrentPositionId(int level) {
		int id = 0;
		String query = "SELECT lo_id FROM vm_load WHERE lo_level=" + level + " AND lo_result != \"X\"";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			id = cursor.getCount();
		}
		cursor.close();
		return ++id;
	}

	/**
	 * Number of queue rows marked "Y" for the level.
	 */
	public int getCurrentCorrect(int level) {
		int id = 0;
		String query = "SELECT lo_id FROM vm_load WHERE lo_level=" + level + " AND lo_result = \"Y\"";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			id = cursor.getCount();
		}
		cursor.close();
		return id;
	}

	/**
	 * Number of queue rows marked "N" for the level.
	 */
	public int getCurrentWrong(int level) {
		int id = 0;
		String query = "SELECT lo_id FROM vm_load WHERE lo_level=" + level + " AND lo_result = \"N\"";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			id = cursor.getCount();
		}
		cursor.close();
		return id;
	}

	/**
	 * Counts every queue row for the level, whatever its result.
	 */
	public int getTotalIdInLevel(int level) {
		int total = 0;
		String query = "SELECT lo_id FROM vm_load WHERE lo_level=" + level;
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			total = cursor.getCount();
		}
		cursor.close();
		return total;
	}

	/**
	 * Unlocks level + 1 only if that row exists and is still "Y". Returns false when it is missing
	 * or already unlocked; for example, at the last level there is no next row, so the result is
	 * false.
	 */
	public boolean setUnlockNextLevel(int level) {
		boolean response = true;
		String query = "SELECT lv_id FROM vm_level WHERE lv_is_lock=\"Y\" AND lv_id=" + (level + 1);
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			long id = cursor.getLong(0);
			db.execSQL("UPDATE vm_level SET lv_is_lock=\"N\" WHERE lv_id=" + id);
		} else {
			response = false;
		}
		cursor.close();
		return response;
	}

	/**
	 * Returns the smallest unlocked lv_id above currentId. When there is none, it falls back to 1,
	 * wrapping to the first level.
	 */
	public int getNextLevelId(int currentId) {
		int newCurrentId = 1;
		String query = "SELECT lv_id FROM vm_level WHERE lv_is_lock=\"N\" AND lv_id > " + currentId + " ORDER BY lv_id ASC LIMIT 1";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			newCurrentId = (int) cursor.getLong(0);
		}
		cursor.close();
		return newCurrentId;
	}

	/**
	 * Counts tb_info rows whose in_id is above 0.
	 */
	public int getInfoCount() {
		Cursor cursor = db.rawQuery("select * from tb_info where in_id>0", null);
		cursor.moveToFirst();
		int total = cursor.getCount();
		cursor.close();
		return total;
	}

	/**
	 * Adds one tb_info row with in_version 1; in_id is not supplied here.
	 */
	public void setInfoCount() {
		db.execSQL("INSERT INTO tb_info (in_version) VALUES (1);");
	}

	/**
	 * The same MAX_LEVEL is the last id that insertLevelInit inserts.
	 */
	public int getMaxLevel() {
		return MainActivity.MAX_LEVEL;
	}


	/**
	 * Maps ids 1 to 77 to fixed province name strings, and any other id, including 0 or a negative
	 * one, yields an empty string.
	 */
	public String getProvinceName(int id) {
		if (id == 1) {
			return "กรุงเทพฯ";
		} else if (id == 2) {
			return "กระบี่";
		} else if (id == 3) {
			return "กาญจนบุรี";
		} else if (id == 4) {
			return "กาฬสินธุ์";
		} else if (id == 5) {
			return "กำแพงเพชร";
		} else if (id == 6) {
			return "ขอนแก่น";
		} else if (id == 7) {
			return "จันทบุรี";
		} else if (id == 8) {
			return "ฉะเชิงเทรา";
		} else if (id == 9) {
			return "ชลบุรี";
		} else if (id == 10) {
			return "ชัยนาท";
		} else if (id == 11) {
			return "ชัยภูมิ";
		} else if (id == 12) {
			return "ชุมพร";
		} else if (id == 13) {
			return "เชียงราย";
		} else if (id == 14) {
			return "เชียงใหม่";
		} else if (id == 15) {
			return "ตรัง";
		} else if (id == 16) {
			return "ตราด";
		} else if (id == 17) {
			return "ตาก";
		} else if (id == 18) {
			return "นครนายก";
		} else if (id == 19) {
			return "นครปฐม";
		} else if (id == 20) {
			return "นครพนม";
		} else if (id == 21) {
			return "นครราชสีมา";
		} else if (id == 22) {
			return "นครศรีธรรมราช";
		} else if (id == 23) {
			return "นครสวรรค์";
		} else if (id == 24) {
			return "นนทบุรี";
		} else if (id == 25) {
			return "นราธิวาส";
		} else if (id == 26) {
			return "น่าน";
		} else if (id == 27) {
			return "บึงกาฬ";
		} else if (id == 28) {
			return "บุรีรัมย์";
		} else if (id == 29) {
			return "ปทุมธานี";
		} else if (id == 30) {
			return "ประจวบคีรีขันธ์";
		} else if (id == 31) {
			return "ปราจีนบุรี";
		} else if (id == 32) {
			return "ปัตตานี";
		} else if (id == 33) {
			return "อยุธยา";
		} else if (id == 34) {
			return "พังงา";
		} else if (id == 35) {
			return "พัทลุง";
		} else if (id == 36) {
			return "พิจิตร";
		} else if (id == 37) {
			return "พิษณุโลก";
		} else if (id == 38) {
			return "เพชรบุรี";
		} else if (id == 39) {
			return "เพชรบูรณ์";
		} else if (id == 40) {
			return "แพร่";
		} else if (id == 41) {
			return "พะเยา";
		} else if (id == 42) {
			return "ภูเก็ต";
		} else if (id == 43) {
			return "มหาสารคาม";
		} else if (id == 44) {
			return "มุกดาหาร";
		} else if (id == 45) {
			return "แม่ฮ่องสอน";
		} else if (id == 46) {
			return "ยะลา";
		} else if (id == 47) {
			return "ยโสธร";
		} else if (id == 48) {
			return "ร้อยเอ็ด";
		} else if (id == 49) {
			return "ระนอง";
		} else if (id == 50) {
			return "ระยอง";
		} else if (id == 51) {
			return "ราชบุรี";
		} else if (id == 52) {
			return "ลพบุรี";
		} else if (id == 53) {
			return "ลำปาง";
		} else if (id == 54) {
			return "ลำพูน";
		} else if (id == 55) {
			return "เลย";
		} else if (id == 56) {
			return "ศรีสะเกษ";
		} else if (id == 57) {
			return "สกลนคร";
		} else if (id == 58) {
			return "สงขลา";
		} else if (id == 59) {
			return "สตูล";
		} else if (id == 60) {
			return "สมุทรปราการ";
		} else if (id == 61) {
			return "สมุทรสงคราม";
		} else if (id == 62) {
			return "สมุทรสาคร";
		} else if (id == 63) {
			return "สระแก้ว";
		} else if (id == 64) {
			return "สระบุรี";
		} else if (id == 65) {
			return "สิงห์บุรี";
		} else if (id == 66) {
			return "สุโขทัย";
		} else if (id == 67) {
			return "สุพรรณบุรี";
		} else if (id == 68) {
			return "สุราษฎร์ธานี";
		} else if (id == 69) {
			return "สุรินทร์";
		} else if (id == 70) {
			return "หนองคาย";
		} else if (id == 71) {
			return "หนองบัวลำภู";
		} else if (id == 72) {
			return "อ่างทอง";
		} else if (id == 73) {
			return "อุดรธานี";
		} else if (id == 74) {
			return "อุทัยธานี";
		} else if (id == 75) {
			return "อุตรดิตถ์";
		} else if (id == 76) {
			return "อุบลราชธานี";
		} else if (id == 77) {
			return "อำนาจเจริญ";
		}
		return "";
	}

}
