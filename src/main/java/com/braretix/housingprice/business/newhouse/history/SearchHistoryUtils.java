/*
 * Keeps the recent search keywords as one list in shared preferences under a single key, newest
 * first and at most ten entries. Inserting reads the stored list, trims it, removes any copy of
 * the keyword, puts the keyword in front and writes the list back. Clearing stores an empty string
 * in place of the list.
 */
package com.braretix.housingprice.business.newhouse.history;

import android.content.Context;
import android.text.TextUtils;

import com.melbetor.library.helper.SharedPreferencesHelper;

import java.util.ArrayList;

/**
 * 历史搜索
 */
public class SearchHistoryUtils {
    private static final String KEY_SEARCH_HISTORY_KEY = "key_search_history_key";
    /**
     * Cap on stored keywords; with ten stored, an insert first drops index 9, the oldest, before
     * the new keyword is added.
     */
    private static final int MAX = 10;

    public static ArrayList<String> getSearchHistoryKeys(Context context) {
        String key = KEY_SEARCH_HISTORY_KEY;

        return SharedPreferencesHelper.getInstance(
                context).getArrayList(key);
    }

    public static void insertSearchHistoryKeys(Context context,String newKeyword){
        if(TextUtils.isEmpty(newKeyword)){
            return;
        }

        ArrayList<String> datas = getSearchHistoryKeys(context);
        if (datas == null) {
            datas = new ArrayList<String>();
        }
        if (datas.size() == MAX) {
            datas.remove(MAX - 1);
        }

//		检查是否有重复的关键字，有则直接删除
        for(int i=0; i<datas.size(); i++){
            if(newKeyword.equals(datas.get(i))){
                datas.remove(i);
                break;
            }
        }
        // Adding at index 0 keeps the newest first; a repeated keyword removed above moves to the
        // front rather than appearing twice.
        datas.add(0, newKeyword);

         updateSearchHistoryKeys(context, datas);

    }


    public static void clearSearchHistoryKeys(Context context ){
        updateSearchHistoryKeys( context, null );
    }


    private static void updateSearchHistoryKeys(Context context ,ArrayList<String> datas){

        final String KEY = KEY_SEARCH_HISTORY_KEY;
        if(datas == null || datas.size() == 0 ){
            SharedPreferencesHelper.getInstance(context).putString(KEY, "");
        }
        else{

            SharedPreferencesHelper.getInstance(
                    context).putArrayList(KEY, datas);
        }
    }

}
