package com.lanlevio.t2048_o;

import android.content.Context;
import android.content.SharedPreferences;

public class TopScore {
    private SharedPreferences sp;
    
    public TopScore(Context context) {
        sp = context.getSharedPreferences("TopScore", 0);
    }
    
    public int getTopScode() {
        int topScore = sp.getInt("TopScore", 0);
        return topScore;
    }
    
    public void setTopScode(int topScore) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("TopScore", topScore);
        editor.commit();
    }
}
