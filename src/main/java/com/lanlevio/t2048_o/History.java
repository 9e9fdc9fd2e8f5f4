/*
 * Snapshot of a game state: the space list, the NumberList and the score. The constructor copies
 * both lists and builds a new NumberList from copies of its stuff and number lists, so later board
 * changes leave the snapshot untouched. The getters return those stored copies directly.
 */
package com.lanlevio.t2048_o;

import java.util.ArrayList;
import java.util.List;

public class History {
    private List<Integer> spaceList;
    private NumberList numberList;
    private int score = 0;
    
    History(List<Integer> sl, NumberList nl, int s) {
        spaceList = new ArrayList<Integer>(sl);
        numberList = new NumberList(new ArrayList<Integer>(nl.getStuffList()),
        		new ArrayList<Integer>(nl.getNumberList()));
        score = s;
    }
    public List<Integer> getSpaceList() {
        return spaceList;
    }
    public NumberList getNumberList() {
        return numberList;
    }
    public int getScore() {
        return score;
    }
    public void printLog(){
        System.out.println(spaceList.toString());
        numberList.printLog();
        System.out.println("score: "+score);
    }
}
