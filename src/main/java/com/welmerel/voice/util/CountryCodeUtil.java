/*
 * Builds an indexed list of dialling codes from CountryCode.json: a "hot" group on top, then all
 * countries ordered by the pinyin of their name's first character. convertDatas fills three shared
 * lists: section letters headed by 热, the merged entries, and each section's start position.
 * loadDatas passes these lists to the registered callback, parsing first if any list is empty.
 * Both methods are synchronized on the instance, so a background preload still running makes
 * loadDatas wait for it. The callback receives the shared lists themselves, which a later parse
 * clears and refills.
 */
package com.welmerel.voice.util;

import android.content.Context;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.google.gson.Gson;
import com.welmerel.voice.model.entity.CountryCodeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

//国际电话区号列表，按国家名拼音首字母分组
public class CountryCodeUtil {
    /**
     * Section labels: 热 followed by sorted capital letters.
     */
    private ArrayList<String> allResultIndexs =new ArrayList<>();
    /**
     * Hot entries first, then all countries in sorted order.
     */
    private ArrayList<CountryCodeEntity> allResultDatas =new ArrayList<>();
    /**
     * Start position in allResultDatas of each section, in step with allResultIndexs.
     */
    private ArrayList<Integer> allResultHeaderIndexs =new ArrayList<>();
    /**
     * If it was never set, loadDatas still parses but reports to nobody.
     */
    private LoadedDatasCall resultCall;
    public  interface LoadedDatasCall{
        void loadedDatas(ArrayList<String> indexs,ArrayList<CountryCodeEntity> datas,ArrayList<Integer> header_indexs);
    };

    public void configResult(LoadedDatasCall call){
        this.resultCall = call;
    }

    /**
     * Parses off the main thread. loadDatas waits for a parse in progress; if the lists are still
     * empty after that, it parses on the calling thread instead.
     */
    public void preloadDatas(final Context context){
        new Thread(new Runnable() {
            @Override
            public void run() {
                convertDatas(context);
            }
        }).start();
    }
    private synchronized void convertDatas(Context context){
        String JsonData=Util.getJsonString(context,"CountryCode.json");
        ArrayList<CountryCodeEntity> hots =parseData(JsonData,"hot");
        ArrayList<CountryCodeEntity> all =parseData(JsonData,"all");
        ArrayList<String> indexs = new ArrayList<>();
        for (int i=0;i<all.size();i++){
            CountryCodeEntity tmp = all.get(i);
            try {
                // Uses the short pinyin of the name's first character, upper-cased and cut to one
                // letter; a name starting with 中 gives "Z". On a PinyinException the entry gets no
                // first letter and the error is only printed.
                String pinyin=PinyinHelper.getShortPinyin(tmp.getCountryName().substring(0,1)).toUpperCase().substring(0,1);
                tmp.setFirstChar(pinyin);
                if (!indexs.contains(pinyin)){
                    indexs.add(pinyin);
                }
            } catch (PinyinException e) {
                e.printStackTrace();
            }
        }
        Comparator comp1 = new Comparator() {
            public int compare(Object o1, Object o2) {
                String s1 = (String) o1;
                String s2 = (String) o2;
                // 比较拼音
                return s1.compareTo(s2);
            }
        };
        // Letters are sorted alphabetically, then 热 is put in front for the hot section.
        Collections.sort(indexs, comp1);
        indexs.add(0,"热");
        SortComparator comp= new SortComparator();
        // Only first-character pinyin is compared, and Collections.sort is stable, so countries
        // sharing that syllable keep their JSON order.
        Collections.sort(all, comp);
        ArrayList<Integer> allHeaderIndex = new ArrayList<Integer>();
        String tmpFirst="";
        // Index 0 is the hot header, and each letter header is offset by hots.size() because hot
        // entries are inserted in front afterwards. Example: 5 hot entries and sorted countries
        // starting A, A, B give [0, 5, 7].
        allHeaderIndex.add(0);
        for (int i=0;i<all.size();i++){
            CountryCodeEntity tmp = all.get(i);
            if (!tmp.getFirstChar().equals(tmpFirst)){
                tmpFirst = tmp.getFirstChar();
                allHeaderIndex.add(i+hots.size());
            }
        }
        // Inserting at 0 from the last hot entry backwards keeps the hot group in its original
        // order.
        for (int i=hots.size()-1;i>=0;i--){
            CountryCodeEntity tmp = hots.get(i);
            all.add(0,tmp);
        }
        // The existing lists are refilled rather than replaced, so lists already handed to a
        // callback show the new contents.
        allResultIndexs.clear();
        allResultIndexs.addAll(indexs);
        allResultDatas.clear();
        allResultDatas.addAll(all);
        allResultHeaderIndexs.clear();
        allResultHeaderIndexs.addAll(allHeaderIndex);
    }
    public synchronized void loadDatas(Context context){
        // The index and header lists always get one element from a parse, so an empty entry list
        // is what forces a re-parse, and it repeats on each call while the JSON yields nothing.
        if (allResultDatas.size()>0 && allResultHeaderIndexs.size()>0 && allResultIndexs.size()>0){
            if (resultCall!=null) {
                resultCall.loadedDatas(allResultIndexs,allResultDatas,allResultHeaderIndexs);
            }
        }else{
            convertDatas(context);
            if (resultCall!=null) {
                resultCall.loadedDatas(allResultIndexs, allResultDatas, allResultHeaderIndexs);
            }
        }
    }
    private class SortComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            CountryCodeEntity a = (CountryCodeEntity) lhs;
            CountryCodeEntity b = (CountryCodeEntity) rhs;

            // Compares the first toneless pinyin reading of each name's first character; for a
            // character with several readings only the first listed one counts.
            char first = a.getCountryName().toCharArray()[0];
            char second = b.getCountryName().toCharArray()[0];
            String first_first = PinyinHelper.convertToPinyinArray(first, PinyinFormat.WITHOUT_TONE)[0];
            String second_first = PinyinHelper.convertToPinyinArray(second, PinyinFormat.WITHOUT_TONE)[0];

            return first_first.compareTo(second_first);
        }
    }
    /**
     * Any JSON or Gson failure is printed and ends parsing early, returning the entries read so
     * far or an empty list.
     */
    private ArrayList<CountryCodeEntity> parseData(String result, String type) {

        ArrayList<CountryCodeEntity> detail = new ArrayList<>();
        try {
            JSONObject datas = new JSONObject(result);
            JSONArray data = datas.getJSONArray(type);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CountryCodeEntity entity = gson.fromJson(data.optJSONObject(i).toString(), CountryCodeEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private static CountryCodeUtil instance = null;

    public static CountryCodeUtil getInstance() {
        if (instance == null) {
            synchronized (CountryCodeUtil.class) {
                if (instance == null) {
                    instance = new CountryCodeUtil();
                }
            }
        }
        return instance;
    }

}
