/*
 * Keeps the board's tiles as two lists: add() appends to both together so their entries stay
 * paired. The constructor and getters keep and return the caller's lists themselves, so changes
 * made through either side show in both.
 */
package com.lanlevio.t2048_o;

import java.util.List;

/**
 * The tiles on the board: stuffList holds the cells (0 to 15) that hold a tile, numberList their
 * values, index by index.
 */
public class NumberList {
    private List<Integer> stuffList;
    private List<Integer> numberList;
    
    NumberList(List<Integer> stuffList, List<Integer> numberList) {
        this.stuffList = stuffList;
        this.numberList = numberList;
    }
    public List<Integer> getStuffList() {
        return stuffList;
    }
    public List<Integer> getNumberList() {
        return numberList;
    }
    public void add(int stuff, int number) {
        stuffList.add(stuff);
        numberList.add(number);
    }
    public void printLog() {
        System.out.println(stuffList.toString());
        System.out.println(numberList.toString());
    }
}
