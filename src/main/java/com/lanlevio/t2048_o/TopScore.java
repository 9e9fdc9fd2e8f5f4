/*
 * Keeps one best score under the key TopScore in a private preferences file of the same name.
 * getTopScore returns 0 until a value is committed, and setTopScore overwrites it without
 * comparing.
 */
package com.lanlevio.t2048_o;

import android.content.Context;
import android.content.SharedPreferences;

public class TopScore {
    private SharedPreferences sp;
    
    public TopScore(Context context) {
        sp = context.getSharedPreferences("TopScore", Context.MODE_PRIVATE);
    }
    
    public int getTopScore() {
        return sp.getInt("TopScore", 0);
    }
    
    public void setTopScore(int topScore) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("TopScore", topScore);
        editor.commit();
    }
}
