/*
 * Presents a full-screen picker for one profile field, chosen at construction: gender or age on a
 * single wheel, or province and city on a two-level wheel filled from a bundled JSON asset. The
 * constructor fills the option lists, then init builds the views and switchText shows the picker
 * that matches the type. When the commit button is pressed, getValue maps the wheel position back
 * into those same lists and reports the chosen text to the host activity through
 * OnFinishValueListener; then the popup closes.
 */
package com.welmerel.voice.weight.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.JsonEntity;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.wheelview.ArrayWheelAdapter;
import com.welmerel.voice.weight.wheelview.WheelOptions;
import com.welmerel.voice.weight.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EditUserInfoPopupWindow extends PopupWindow {
    private Activity mContext;
    private OnFinishValueListener listener;
    private TextView tvTitle;
    private WheelView wv1;
    private TextView btnCommit;
    private ArrayWheelAdapter mGenderAdapter;
    private ArrayWheelAdapter mAgeAdapter;
    private ArrayList<String> mGenderDatas = new ArrayList<>();
    private ArrayList<String> mAgeDatas = new ArrayList<>();
    private ArrayList<JsonEntity> options1Items = new ArrayList<>();
    private ArrayList<List<String>> options2Items = new ArrayList<>();
    private LinearLayout layoutCity;
    private WheelOptions wheelOptions;

    /**
     * The option lists are filled before init, because the wheel adapters built there wrap these
     * lists and the selected index is later read back from them.
     */
    public EditUserInfoPopupWindow(Activity context, EditType type) {
        mGenderDatas.add("男");
        mGenderDatas.add("女");

        mAgeDatas.add("10后");
        mAgeDatas.add("00后");
        mAgeDatas.add("95后");
        mAgeDatas.add("90后");
        mAgeDatas.add("85后");
        mAgeDatas.add("80后");
        mAgeDatas.add("70后");

        mAgeDatas.add("60后");
        mAgeDatas.add("60前");
        mContext = context;
        // The activity must implement OnFinishValueListener, or this cast throws
        // ClassCastException.
        listener = (OnFinishValueListener) context;
        init(type);
    }

    private void init(final EditType type) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_user_info, null);
        setContentView(view);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        wv1 = (WheelView) view.findViewById(R.id.wv1);
        layoutCity = (LinearLayout) view.findViewById(R.id.optionspicker);
        // The two-level area picker sits inside the optionspicker layout; it is created for every
        // type but only filled and shown for TYPE_AREA.
        wheelOptions = new WheelOptions(layoutCity, true);
        btnCommit = (TextView) view.findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read before dismiss, while the wheels still hold the user's choice;
                // a tap once the popup is gone does nothing.
                if (isShowing()) {
                    getValue(type);
                    dismiss();
                }
            }
        });
        wv1.setCyclic(false);
        wheelOptions.setCyclic(false);

        mGenderAdapter = new ArrayWheelAdapter(mGenderDatas);
        mAgeAdapter = new ArrayWheelAdapter(mAgeDatas);
        switchText(type);

        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }


    /**
     * Sets the title and fills only the picker the type needs; a type no case matches leaves the
     * title empty.
     */
    private void switchText(EditType type) {
        String title = "";
        switch (type) {
            case TYPE_GENDER:
                title = "性别";
                wv1.setAdapter(mGenderAdapter);
                wv1.setVisibility(View.VISIBLE);
                break;
            case TYPE_AGE:
                title = "年龄";
                wv1.setAdapter(mAgeAdapter);
                wv1.setVisibility(View.VISIBLE);
                break;
            case TYPE_AREA:
                title = "地区";
                layoutCity.setVisibility(View.VISIBLE);
                // The JSON is parsed only in this case, so only an area popup reads the asset.
                initJsonData();
                wheelOptions.setPicker(options1Items, options2Items, null);
                break;
            default:
                break;
        }

        tvTitle.setText(title);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * The wheel's current index maps straight into the list its adapter wraps, so index 2 on the
     * age wheel gives the third entry of mAgeDatas. Any type other than gender or age is handled
     * as area and reports the first-level text as the province and the current text as the city.
     */
    public void getValue(EditType type) {
        if (listener != null) {
            if (type == EditType.TYPE_GENDER) {
                listener.onGenderFinish(mGenderDatas.get(wv1.getCurrentItem()));
            }else if (type==EditType.TYPE_AGE)
            {
                listener.onAgeFinish(mAgeDatas.get(wv1.getCurrentItem()));
            }else
            {
                LogUtil.d(wheelOptions.getCurrentText()+wheelOptions.getFirstText());
                listener.onAreaFinish(wheelOptions.getFirstText(),wheelOptions.getCurrentText());
            }
        }
    }

    /**
     * Builds the two parallel lists the area picker needs: options1Items holds the provinces, and
     * options2Items at the same index holds that province's city names.
     */
    private void initJsonData() {//解析数据

        String JsonData = Util.getJsonString(mContext, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonEntity> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Each pass appends exactly one list, so options2Items.get(i) lines up with province i; a
        // province with no cities gets an empty list.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = ((JsonEntity.CityBean) jsonBean.get(i).getCityList().get(c)).getName();
                /**
                 * 添加城市
                 */
                CityList.add(CityName);
            }


            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

        }
    }

    /**
     * Parses the array one element at a time with Gson; any exception stops parsing and returns
     * the list built so far, so bad or missing data gives fewer provinces, possibly none, instead
     * of a crash.
     */
    public ArrayList<JsonEntity> parseData(String result) {//Gson 解析
        ArrayList<JsonEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonEntity entity = gson.fromJson(data.optJSONObject(i).toString(), JsonEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public enum EditType {
        TYPE_GENDER,
        TYPE_AGE,
        TYPE_AREA
    }

    public interface OnFinishValueListener {
        void onGenderFinish(String gender);

        void onAgeFinish(String age);

        void onAreaFinish(String province, String city);
    }
}
