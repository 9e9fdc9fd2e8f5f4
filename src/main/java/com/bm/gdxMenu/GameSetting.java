/*
 * Wraps a libGDX Preferences store named "setting" with typed getters and setters for diamonds,
 * scores, level, a saved grid string and purchase flags. Each setter flushes at once, so every
 * change is persisted immediately. The constructor seeds five diamonds and enables the player only
 * on the first run. Keys that were never written read as false or 0.
 */
package com.bm.gdxMenu;

import com.badlogic.gdx.Preferences;

public class GameSetting {
	
	private Preferences preferences;
	private String preferencesName;
	
	static public GameSetting create() {
		return new GameSetting();
	}
	
	private GameSetting() {
		preferencesName = "setting";
		preferences = Game.app.getPreferences(preferencesName);
		
		// isFirstRun writes its flag before returning, so this seeding runs only on the very first
		// construction.
		if (isFirstRun()) {
			setDiamondAmount(5);
			setPlayerEnabled(true);
		}
	}
	
	/**
	 * Reading and marking happen in one step: the first call ever returns true, and every later
	 * call returns false, even within the same run.
	 */
	public boolean isFirstRun() {
		boolean enabled = preferences.getBoolean("FirstRun");
		preferences.putBoolean("FirstRun", true);
		preferences.flush();
		
		return !enabled;
	}
	
	public void setPlayerEnabled(boolean Enabled) {
		preferences.putBoolean("PlayerEnabled", Enabled);
		preferences.flush();
	}
	
	public boolean isPlayerEnabled() {
		return preferences.getBoolean("PlayerEnabled");
	}
	
	public void saveBestScore(long score) {
		preferences.putLong("BestScore", score);
		preferences.flush();
	}
	
	public boolean isOnceBuyFirst(){
		return preferences.getBoolean("OnceBuyFirst");
	}
	
	public void setOnceBuyFirst(boolean Enabled){
		preferences.putBoolean("OnceBuyFirst", Enabled);
		preferences.flush();
	}
	
	public boolean isOnceBuySecond(){
		return preferences.getBoolean("OnceBuySecond");
	}
	
	public void setOnceBuySecond(boolean Enabled){
		preferences.putBoolean("OnceBuySecond", Enabled);
		preferences.flush();
	}
	
	public long getBestScore() {
		return preferences.getLong("BestScore");
	}
	
	public void saveLastScore(long score) {
		preferences.putLong("LastScore", score);
		preferences.flush();
	}
	
	public long getLastScore() {
		return preferences.getLong("LastScore");
	}
	
	/**
	 * Stores the value as given; no range check is done here, so callers decide whether negative
	 * counts are allowed.
	 */
	public void setDiamondAmount(long amount){
		preferences.putLong("DiamondAmount", amount);
		preferences.flush();
	}
	
	public void fadePresent(){
		preferences.putBoolean("fadePresent", true);
		preferences.flush();
	}
	
	/**
	 * Inverted flag: returns true until fadePresent has been called once, because an unset key
	 * reads false.
	 */
	public boolean showPresent(){
		return !preferences.getBoolean("fadePresent");
	}
	
	public long getDiamondAmount(){
		return preferences.getLong("DiamondAmount");
	}
	
	public int getSaveLevel() {
		return preferences.getInteger("Level");
	}
	
	public void saveLevel(int level) {
		preferences.putInteger("Level", level);
		preferences.flush();
	}
	
	public void saveScore(long score) {
		preferences.putLong("Score", score);
		preferences.flush();
	}
	
	public long getSaveScore() {
		return preferences.getLong("Score");
	}
	
	public void saveStarGrid(String starGridData) {
		preferences.putString("StarGrid", starGridData);
		preferences.flush();
	}
	
	public String getSaveStarGrid() {
		return preferences.getString("StarGrid");
	}
	
	public boolean starGridAlive() {
		return preferences.getBoolean("StarGridAlive");
	}
	
	public void setStarGridAlive(boolean set) {
		preferences.putBoolean("StarGridAlive", set);
		preferences.flush();
	}
}
