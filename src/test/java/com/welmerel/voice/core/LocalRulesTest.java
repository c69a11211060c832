/*
 * Tests local rules that run against the application component without AppRunner or any server. It
 * checks that DataManager pref getters and setters round-trip, including pairs whose names differ.
 * It also checks Util's phone shape test, date formats and relative feed times, and how
 * CountryCodeUtil loads the country list through its callback.
 */
package com.welmerel.voice.core;

import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.DataManager;
import com.welmerel.voice.model.entity.CountryCodeEntity;
import com.welmerel.voice.util.CountryCodeUtil;
import com.welmerel.voice.util.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of the prefs, Util and CountryCodeUtil that need no backend. */
@RunWith(RobolectricTestRunner.class)
public class LocalRulesTest {

    @Test
    public void prefsKeepCountersSwitchesAndVotesUnderTheirOtherNames() {
        DataManager dm = VoiceApplication.getAppComponent().getDataManager();
        // The vote push switch reads 1 before anything has been set.
        assertEquals(1, dm.getPushVoteState());
        dm.setPushVote(0);
        assertEquals(0, dm.getPushVoteState());
        dm.setJointCount(3);
        // The setter and getter names differ, but they read and write the same count.
        assertEquals(3, dm.getJoinCount());

        // The voted list behaves as a map from id to vote. Writing id 7 again overwrites its
        // value, so the size stays 2 and 7 now maps to 0.
        dm.addSpVotedList("7", 1);
        dm.addSpVotedList("8", 2);
        dm.addSpVotedList("7", 0);
        assertEquals(2, dm.getSpVotedList().size());
        assertEquals(Integer.valueOf(0), dm.getSpVotedList().get("7"));
        assertEquals(Integer.valueOf(2), dm.getSpVotedList().get("8"));
        dm.cleanSpVoteList();
        assertTrue(dm.getSpVotedList().isEmpty());
    }

    @Test
    public void phoneCheckAcceptsOnlyMainlandMobiles() {
        // Only 11-digit, all-digit numbers with an accepted second digit pass. Second digits 3 and
        // 9 are accepted, 2 is not, and 10 digits, 12 digits, a letter or an empty string all
        // fail.
        assertTrue(Util.isChinesePhoneLegal("13800000001"));
        assertTrue(Util.isChinesePhoneLegal("19912345678"));
        assertFalse(Util.isChinesePhoneLegal("12800000001"));
        assertFalse(Util.isChinesePhoneLegal("1380000000"));
        assertFalse(Util.isChinesePhoneLegal("138000000012"));
        assertFalse(Util.isChinesePhoneLegal("1380000000a"));
        assertFalse(Util.isChinesePhoneLegal(""));
    }

    @Test
    public void datesFormatSecondsAndMillisAsTheScreensShowThem() {
        // The instant is built from the default-zone calendar, so the formatted strings match
        // whatever zone the test runs in. The first three formatters take seconds and the last two
        // take milliseconds.
        long millis = new GregorianCalendar(2024, Calendar.MARCH, 5, 9, 7).getTimeInMillis();
        long seconds = millis / 1000;
        assertEquals("03-05 09:07", Util.Date2StringVoteHome(seconds));
        assertEquals("2024-03-05 09:07", Util.Date2StringVoice(seconds));
        assertEquals("2024.03.05 09:07", Util.Date2StringTimePoint(seconds));
        assertEquals("2024.03.05", Util.Date2StringNoTimePoint(millis));
        assertEquals("2024年03月05日", Util.Date2StringNoTimeChinese(millis));

        // Relative feed times are measured back from now in seconds: 30 gives "just now", 300
        // gives 5 minutes, 3 hours gives 3 hours and 2 days gives 2 days.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", Util.convertToFeedTimeStr(now - 30));
        assertEquals("5分钟前", Util.convertToFeedTimeStr(now - 300));
        assertEquals("3小时前", Util.convertToFeedTimeStr(now - 3 * 3600));
        assertEquals("2天前", Util.convertToFeedTimeStr(now - 2 * 86400));
        // A timestamp far enough in the past falls back to a plain year-month-day date.
        assertEquals("2024-03-05", Util.convertToFeedTimeStr(seconds));
    }

    @Test
    public void countryCodesComeHotFirstThenInLetterGroups() throws Exception {
        final List<String> indexs = new ArrayList<>();
        final List<CountryCodeEntity> datas = new ArrayList<>();
        final List<Integer> headers = new ArrayList<>();
        CountryCodeUtil util = CountryCodeUtil.getInstance();
        // The callback must be set before loadDatas. The assertions follow loadDatas at once, so
        // the lists are expected to be filled by the time it returns.
        util.configResult(new CountryCodeUtil.LoadedDatasCall() {
            @Override
            public void loadedDatas(ArrayList<String> i, ArrayList<CountryCodeEntity> d, ArrayList<Integer> h) {
                indexs.addAll(i);
                datas.addAll(d);
                headers.addAll(h);
            }
        });
        util.loadDatas(VoiceApplication.getInstance());

        // Headers hold the start position in datas of each index group. The hot group comes first
        // at position 0, so headers[1] equals the number of hot entries in the JSON.
        assertEquals("热", indexs.get(0));
        assertEquals("中国", datas.get(0).getCountryName());
        assertEquals(indexs.size(), headers.size());
        assertEquals(Integer.valueOf(0), headers.get(0));
        int hots = new JSONObject(Util.getJsonString(VoiceApplication.getInstance(), "CountryCode.json"))
                .getJSONArray("hot").length();
        assertEquals(Integer.valueOf(hots), headers.get(1));
        // Past the hot group, the index letters must be in strictly ascending order. Each group
        // must be non-empty, running from its header to the next header or to the end of datas,
        // and every entry in it must carry its group's letter as first char.
        for (int i = 1; i < indexs.size(); i++) {
            if (i > 1) {
                assertTrue(indexs.get(i - 1).compareTo(indexs.get(i)) < 0);
            }
            int end = i + 1 < headers.size() ? headers.get(i + 1) : datas.size();
            assertTrue(headers.get(i) < end);
            for (int k = headers.get(i); k < end; k++) {
                assertEquals(datas.get(k).getCountryName(), indexs.get(i), datas.get(k).getFirstChar());
            }
        }
    }
}
