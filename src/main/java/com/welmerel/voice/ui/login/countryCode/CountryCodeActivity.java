/*
 * Shows a list of country codes grouped under index headers, with a side index bar for jumping,
 * and hands the chosen code back to the caller. Loading runs on a worker thread through
 * CountryCodeUtil. Its callback copies the three lists into this activity's fields and posts
 * PREPARED_DONE to the handler. The handler then runs fillDatas, which fills the adapter, the
 * group header decoration and the index bar. Tapping a row sets result 1006 with a "countryCode"
 * extra and finishes. The close button finishes without setting a result here.
 */
package com.welmerel.voice.ui.login.countryCode;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CountryCodeEntity;
import com.welmerel.voice.ui.adapter.CountryCodeAdapter;
import com.welmerel.voice.util.CountryCodeUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.weight.IndexBar;
import com.welmerel.voice.weight.IndexLayout;
import com.welmerel.voice.weight.recycleview.group.GroupItem;
import com.welmerel.voice.weight.recycleview.group.GroupItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeActivity extends BaseActivity<CountryCodePresenter> implements ICountryCodeContract.View, View.OnClickListener{

    /**
     * Message code posted by the load callback once allDatas, allHeaderIndex and allIndexs hold
     * the loaded lists.
     */
    public static final int PREPARED_DONE = 1;

    @BindView(R.id.rv_country_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_close_x)
    ImageView btClose;

    private CountryCodeAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Rows in display order; adapter positions index straight into it, so the tap callback and the
     * index bar both read from this list.
     */
    private ArrayList<CountryCodeEntity> allDatas = new ArrayList<CountryCodeEntity>();
    /**
     * Adapter position of each group's first row, paired by position with allIndexs.
     */
    private ArrayList<Integer> allHeaderIndex = new ArrayList<Integer>();
    /**
     * Group titles, one per header, in the same order as allHeaderIndex; they are also the labels
     * of the index bar.
     */
    private ArrayList<String> allIndexs = new ArrayList<String>();

    /**
     * Created with the activity, so it handles messages on the main looper and fillDatas touches
     * views from the UI thread even though loading ran on another thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PREPARED_DONE:
                    fillDatas();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        btClose.setOnClickListener(this);
        ButterKnife.bind(this);
        manager = new LinearLayoutManager(this);
        adapter = new CountryCodeAdapter(this);
        // The adapter reports the tapped position, which is looked up in allDatas, the same list
        // handed to the adapter in fillDatas.
        adapter.configSelectedCall(new CountryCodeAdapter.DidSelectedCall() {
            @Override
            public void selectedIndex(int position) {
                CountryCodeEntity tmpResult = allDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("countryCode", tmpResult.getCountryCode());
                // The caller receives result code 1006 with the "countryCode" extra; finishing
                // right after returns to it.
                setResult(1006, intent);
                CountryCodeActivity.this.finish();
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // The callback is registered before the loading thread starts, so loadDatas has a receiver
        // when it finishes.
        CountryCodeUtil.getInstance().configResult(new CountryCodeUtil.LoadedDatasCall() {
            @Override
            public void loadedDatas(ArrayList<String> allIndex, ArrayList<CountryCodeEntity> allData, ArrayList<Integer> allHeaderIndexs) {
                // Each list is cleared before copying, so a second delivery replaces the data
                // instead of appending duplicates.
                allDatas.clear();
                allDatas.addAll(allData);
                allHeaderIndex.clear();
                allHeaderIndex.addAll(allHeaderIndexs);
                allIndexs.clear();
                allIndexs.addAll(allIndex);
                // No view work is done in the callback; the message moves fillDatas onto the
                // handler's thread.
                Message message = new Message();
                message.what = PREPARED_DONE;
                handler.sendMessage(message);
                LogUtil.d("数量" + allDatas.size() + " " + allIndexs.size() + " " + allHeaderIndexs.size());
            }
        });
        // Held in a final local so the anonymous Runnable can pass the activity to loadDatas as
        // its Context.
        final Context activity = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                CountryCodeUtil.getInstance().loadDatas(activity);
            }
        }).start();
    }

    /**
     * Relies on all three lists being filled already. It hands the rows to the adapter and
     * attaches a group decoration built from the header layout. It also wires the index bar to
     * scroll to the first row of a touched title.
     */
    private void fillDatas() {
        adapter.addDatas(allDatas);
        // Inflated with no parent; GroupItemDecoration receives it as the view that every group
        // header is drawn from.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_group_cyclerview_header, null);
        mRecyclerView.addItemDecoration(new GroupItemDecoration(this, headerView, new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> groupList) {
                // Builds one GroupItem per title, keyed by the adapter position at the same i in
                // allHeaderIndex, which therefore needs at least as many entries as allIndexs. For
                // example, titles ["A","B"] with positions [0,5] put header "A" above row 0 and
                // "B" above row 5.
                for (int i = 0; i < allIndexs.size(); i++) {
                    Integer index = allHeaderIndex.get(i);
                    GroupItem groupItem = new GroupItem(index);
                    String indexTitle = allIndexs.get(i);
                    groupItem.setData("name", indexTitle);
                    groupList.add(groupItem);
                }
            }

            @Override
            public void buildGroupView(View groupView, GroupItem groupItem) {
                // Writes the title that setGroup stored under "name" into the shared header view.
                TextView textName = groupView.findViewById(R.id.tv_header_title);
                textName.setText(groupItem.getData("name").toString());
            }
        }));

        IndexLayout indexLayout = findViewById(R.id.lt_country_index);
        indexLayout.setIndexBarHeightRatio(0.75f);
        indexLayout.getIndexBar().setIndexsList(allIndexs);
        indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {

            @Override
            public void indexChanged(String indexName) {
                // Finds the first row whose getFirstChar equals the touched title, skipping rows
                // with a null first char. If nothing matches, index stays 0 and the list scrolls
                // to the top.
                Integer index = 0;
                for (int i = 0; i < allDatas.size(); i++) {
                    CountryCodeEntity tmpEntry = allDatas.get(i);
                    if (tmpEntry.getFirstChar() != null && tmpEntry.getFirstChar().equals(indexName)) {
                        index = i;
                        break;
                    }
                }
                // An offset of 0 puts the matched row at the top edge of the list.
                manager.scrollToPositionWithOffset(index, 0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_countrycode;
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled; it finishes with no result set here, so the caller
        // gets no "countryCode".
        switch (view.getId()) {
            case R.id.btn_close_x:
                finish();
                break;
        }
    }

}
