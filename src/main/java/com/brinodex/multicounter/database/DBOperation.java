/*
 * Storage contract for named counters, held as one main entry per name plus dated sub entries.
 * Writes report success as booleans, and reads return CounterData objects or lists of them.
 */
package com.brinodex.multicounter.database;

import com.brinodex.multicounter.model.CounterData;

import java.util.ArrayList;

public interface DBOperation {

    boolean insertDataMain(int cnt, String name, String date);

    boolean insertOrUpdateDataSub(int cnt, String name, String date);

    ArrayList<CounterData> selectAllData();

    ArrayList<CounterData> selectMainAllData();

    CounterData selectSingleData(String name);

    boolean deleteCategory(String name);

    boolean updateDetails(String name, int cnt);

    boolean deleteAllRecord();

    String countRecord();

    boolean checkDataInMain(String name);

}
