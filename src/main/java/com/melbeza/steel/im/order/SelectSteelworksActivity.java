/*
 * Shows a list of steelworks to pick from and returns the chosen one to the caller as a
 * SteelWorkInfo under the "selected_sku_steel_work_name" result extra. onCreate builds a per-user
 * preference key, then parseIntent fills historyList and steelWorkList before initViews hands both
 * lists to one adapter, so that order must hold. In the history-price mode the full list is sorted
 * by pinyin and shown below the saved recent picks, and each pick is written back to preferences.
 * In the source mode the supplied list is shown as is in the upper section. A letter bar jumps to
 * the first entry of a letter.
 */
package com.melbeza.steel.im.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.SteelWorkAdapter;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.util.AccountHelper;
import com.melbeza.steel.libutils.util.DialogUtils;
import com.melbeza.steel.libutils.util.PinyinUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectSteelworksActivity extends BaseActivity {

    /**
     * Upper section of the adapter: recent picks in the history-price mode, or the whole supplied
     * list in the source mode. Loading saved history replaces this object rather than filling it,
     * which is why parseIntent must run before the adapter is built.
     */
    List<SteelWorkInfo> historyList = new ArrayList<>();
    /**
     * Lower, letter-indexed section; only filled in the history-price mode, and sorted there with
     * fullNameComparator.
     */
    List<SteelWorkInfo> steelWorkList = new ArrayList<>();
    SteelWorkAdapter adapter;

    Titlebar titlebar;

    BladeView bladeView;
    TextView letterHint;
    ListView listView;
    ViewGroup headerView;

    Dialog loadingDialog;

    /**
     * Entries the caller already chose; they are matched by name to flag list items as selected,
     * and selected items ignore clicks.
     */
    List<SteelWorkInfo> selectedSteelWorks;

    /**
     * Preference key for the saved recent picks: the user id followed by "steel_works", so each
     * account keeps its own history.
     */
    private String historyKey = "";
    String keyPrefix;

    public static final String EXTRA_SETTING_TYPE = "setting_type";
    public static final String EXTRA_STEEL_WORKS = "steel_works";
    public static final String EXTRA_SELECTED_STEEL_WORKS = "selected_steel_works";

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_HISTORY_PRICE = 2;
    public static final int TYPE_SOURCE = 3;

    View noMatchLayout;
    TextView noMatchText;

    /**
     * Read from EXTRA_SETTING_TYPE; TYPE_HISTORY_PRICE, TYPE_SOURCE and any other value, such as
     * TYPE_DEFAULT, each lead to a different layout in initViews.
     */
    int settingType = TYPE_SOURCE;

    /**
     * When a new pick is added to a full history, the oldest entry is pushed out.
     */
    public static final int MAX_HISTORY_SIZE = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_steelwork_activity_layout);
        AccountHelper accountHelper = AccountHelper.getInstance(getApplication());
        keyPrefix = accountHelper.getUserId();
        // Built before parseIntent, which reads saved history under this key.
        historyKey = keyPrefix + EXTRA_STEEL_WORKS;

        parseIntent();
        initViews();
    }

    private void initViews() {
        loadingDialog = DialogUtils.createLoadingDialog(getApplication(), "正在加载数据...");

        headerView = (ViewGroup) View.inflate(this, R.layout.select_steelwork_activity_header, null);
        TextView headerText = (TextView) headerView.getChildAt(0);

        noMatchLayout = findViewById(R.id.no_match_ll);

        noMatchText = (TextView) findViewById(R.id.no_match_tv);

        // Returns a new entry named with whatever the no-match text shows, which is "钢厂不限" or "其它"
        // depending on the mode set at the end of this method.
        findViewById(R.id.no_match_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SteelWorkInfo steelWork = new SteelWorkInfo();
                steelWork.setName(noMatchText.getText().toString());

                Intent data = new Intent();
                data.putExtra("selected_sku_steel_work_name", steelWork);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle("钢厂库");
        letterHint = (TextView) findViewById(R.id.select_text);
        listView = (ListView) findViewById(R.id.list_view);
        bladeView = (BladeView) findViewById(R.id.blade_view);
        bladeView.setOnItemClickListener(new BladeView.LetterClickListener() {
            @Override
            public void onLetterClick(String s) {
                // Tapping the letter that is already showing does nothing, so the hint's hide
                // timer is not restarted.
                if (s.equals(letterHint.getText().toString())
                        && letterHint.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Cancels the pending hide, so a quick run of taps keeps the hint visible until
                // 300 ms after the last tap.
                if (hideHintTask != null) {
                    handler.removeCallbacks(hideHintTask);
                }
                letterHint.setText(s);
                letterHint.setVisibility(View.VISIBLE);
                handler.postDelayed(hideHintTask, 300);

                // Only the first matching entry is used, so entries with the same letter must sit
                // next to each other.
                int position = -1;
                for (int i = 0; i < steelWorkList.size(); i++) {
                    // "#" matches the first entry whose index letter is not made only of Latin
                    // letters.
                    if (s.equals("#")) {
                        String str = steelWorkList.get(i).getSteelWorkLetter();
                        if (!str.matches("[a-zA-Z]+")) {
                            // The offset skips the header view and the history rows, which are
                            // both present only when history is non-empty. With 3 history items
                            // and a match at i = 2, the target row is 2 + 3 + 1 = 6.
                            position = i + (historyList.size() != 0 ? (historyList.size() + 1) : 0);
                            listView.setSelection(position);
                            return;
                        }
                    } else {
                        if (s.equalsIgnoreCase(steelWorkList.get(i).getSteelWorkLetter())) {
                            position = i + (historyList.size() != 0 ? (historyList.size() + 1) : 0);
                            listView.setSelection(position);
                            return;
                        }
                    }
                }

            }
        });
        adapter = new SteelWorkAdapter(this, historyList, steelWorkList);
        listView.setAdapter(adapter);

        // The header is added only when there are history rows to label, and the letter offsets
        // above assume exactly this.
        if (historyList.size() != 0) {
            listView.addHeaderView(headerView);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A header row carries no entry.
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                // Once the header is removed, indexes below the history size address historyList
                // and the rest address steelWorkList. With 2 history items, adapter position 5
                // maps to steelWorkList index 3.
                position -= listView.getHeaderViewsCount();
                SteelWorkInfo steelWork = null;
                if (position < historyList.size()) {
                    // click history item
                    steelWork = historyList.get(position);
                } else {
                    steelWork = steelWorkList.get(position - historyList.size());
                }

                // Entries the caller already chose cannot be picked again.
                if (steelWork.isSelected()) {
                    return;
                }

                if (TYPE_HISTORY_PRICE == settingType) {
                    // The search matches by name because history entries are rebuilt from JSON and
                    // are separate objects from the list entries.
                    SteelWorkInfo foundInHistory = null;
                    for (int i = 0; i < historyList.size(); i++) {
                        foundInHistory = historyList.get(i);
                        if (steelWork.getName().equals(foundInHistory.getName())) {
                            break;
                        } else {
                            foundInHistory = null;
                        }
                    }

                    if (foundInHistory != null) {
                        // 如果找到了，拿出它
                        historyList.remove(foundInHistory);
                        historyList.add(0, foundInHistory);
                    } else {
                        // Keeps the history at most 6 long: at 6 entries the one at index 5 is
                        // dropped before the insert, leaving 6.
                        if (historyList.size() >= MAX_HISTORY_SIZE) {
                            historyList.remove(MAX_HISTORY_SIZE - 1);
                        }

                        historyList.add(0, steelWork);
                    }

                    // The whole history is saved as JSON under the per-user key so that
                    // parseIntent can restore it next time.
                    Gson gson = new Gson();
                    String json = gson.toJson(historyList);
                    com.melbeza.steel.libutils.data.PreferenceHelper preferenceHelper = com.melbeza.steel.libutils.data.PreferenceHelper.getInstance(getApplication());
                    preferenceHelper.putString(historyKey, json);
                }

                // The same result extra as the no-match row; finish closes the screen right after.
                Intent data = new Intent();
                data.putExtra("selected_sku_steel_work_name", steelWork);
                setResult(RESULT_OK, data);
                finish();

            }
        });

        if (TYPE_HISTORY_PRICE == settingType) {
            // An empty list, or a first entry named "不限", means there is nothing to pick, so only
            // the no-match row is shown.
            if (steelWorkList.size() > 0 && !"不限".equals(steelWorkList.get(0).getName())) {
                headerText.setText("历史报价");
            } else {
                bladeView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                noMatchText.setText("钢厂不限");
                noMatchLayout.setVisibility(View.VISIBLE);
            }

        } else if (TYPE_SOURCE == settingType) {
            // 货源钢厂
            headerText.setText("请选择货源钢厂");
            // Source lists get no sorting, so the index bar is hidden.
            bladeView.setVisibility(View.GONE);
        } else {
            // Any other type shows only the no-match row, labelled "其它".
            bladeView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

            noMatchText.setText("其它");
            noMatchLayout.setVisibility(View.VISIBLE);
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // A missing type falls back to TYPE_SOURCE, matching the field default.
        settingType = intent.getIntExtra(EXTRA_SETTING_TYPE, TYPE_SOURCE);
        selectedSteelWorks = intent.getParcelableArrayListExtra(EXTRA_SELECTED_STEEL_WORKS);
        // Each entry gets a pinyin fullName, used for sorting, and a one-character index letter
        // taken from its start; an empty pinyin leaves the letter unset.
        List<SteelWorkInfo> list = intent.getParcelableArrayListExtra(EXTRA_STEEL_WORKS);
        if (list != null) {
            int pos = -1;
            for (int i = 0; i < list.size(); i++) {
                SteelWorkInfo info = list.get(i);
                // In the history-price mode, an entry named "其它" or "其他" is put in the "#" group;
                // if several entries match, pos keeps the last one.
                if (("其它".equals(info.getName()) || "其他".equals(info.getName()))
                        && TYPE_HISTORY_PRICE == settingType) {
                    info.setSteelWorkLetter("#");
                    String fullName = PinyinUtils.getPinyin(info.getName());
                    info.setFullName(fullName);
                    pos = i;
                } else {
                    String fullName = PinyinUtils.getPinyin(info.getName());
                    info.setFullName(fullName);
                    if (!TextUtils.isEmpty(fullName)) {
                        info.setSteelWorkLetter(fullName.substring(0, 1));
                    }
                }
            }

            // That entry is moved to the end of the list. If none exists in the history-price
            // mode, a "其它" entry is appended so that one is offered.
            if (pos != -1) {
                list.add(list.remove(pos));
            } else if (TYPE_HISTORY_PRICE == settingType) {
                SteelWorkInfo info = new SteelWorkInfo();
                info.setName("其它");
                info.setSteelWorkLetter("#");
                String fullName = PinyinUtils.getPinyin(info.getName());
                info.setFullName(fullName);
                list.add(info);
            }
        }

        if (TYPE_HISTORY_PRICE == settingType) {
            if (list != null) {
                steelWorkList.addAll(list);
                // Sorting by fullName puts entries with the same starting letter next to each
                // other and places the "#" group last, which the letter bar scan relies on.
                Collections.sort(steelWorkList, fullNameComparator);
            }

            // Saved history is loaded only when the list has real choices, matching the check in
            // initViews.
            if (steelWorkList != null && steelWorkList.size() > 0 && !"不限".equals(steelWorkList.get(0).getName())) {
                com.melbeza.steel.libutils.data.PreferenceHelper preferenceHelper = com.melbeza.steel.libutils.data.PreferenceHelper.getInstance(getApplication());
                String localtHistoryInfo = preferenceHelper.getString(historyKey, "");
                if (!TextUtils.isEmpty(localtHistoryInfo)) {
                    Gson gson = new Gson();
                    Type type = new com.google.gson.reflect.TypeToken<ArrayList<SteelWorkInfo>>() {
                    }.getType();
                    historyList = gson.fromJson(localtHistoryInfo, type);
                    if (historyList != null) {
                        for (int i = 0; i < historyList.size(); i++) {
                            // Stored selected flags are cleared so that only the current caller's
                            // selections, applied below, count.
                            historyList.get(i).setSelected(false);
                        }
                    }

                }
            }

        } else if (TYPE_SOURCE == settingType) {
            if (list != null) {
                // In the source mode the supplied list fills the upper section unsorted, and
                // steelWorkList stays empty.
                historyList.addAll(list);
            }
        }

        // Marks each entry in either list whose name equals a caller-selected name, so entries
        // with duplicate names are all marked.
        SteelWorkInfo foundInHistory = null;
        SteelWorkInfo selectedItem = null;
        for (int i = 0; i < selectedSteelWorks.size(); i++) {
            selectedItem = selectedSteelWorks.get(i);

            if (historyList != null) {
                for (int j = 0; j < historyList.size(); j++) {
                    foundInHistory = historyList.get(j);
                    if (foundInHistory.getName().equals(selectedItem.getName())) {
                        foundInHistory.setSelected(true);
                    }
                }
            }

            if (steelWorkList != null) {
                for (int j = 0; j < steelWorkList.size(); j++) {
                    foundInHistory = steelWorkList.get(j);
                    if (foundInHistory.getName().equals(selectedItem.getName())) {
                        foundInHistory.setSelected(true);
                    }
                }
            }
        }
    }

    Handler handler = new Handler();

    /**
     * Hides the letter hint; it is posted 300 ms after each letter tap.
     */
    Runnable hideHintTask = new Runnable() {
        @Override
        public void run() {
            letterHint.setVisibility(View.GONE);
        }
    };

    // "#" entries sort after all lettered entries
    private Comparator<SteelWorkInfo> fullNameComparator = new Comparator<SteelWorkInfo>() {

        @Override
        public int compare(SteelWorkInfo lhs, SteelWorkInfo another) {
            return compareSteelWorks(lhs, another);
        }

        // For example, "b" against "#" returns -1, so the lettered entry comes first; two lettered
        // entries compare by fullName ignoring case, so "abc" comes before "Bcd".
        public int compareSteelWorks(SteelWorkInfo lhs, SteelWorkInfo another) {
            if ("#".equals(lhs.getSteelWorkLetter()) && "#".equals(another.getSteelWorkLetter())) {
                return lhs.getFullName().compareToIgnoreCase(another.getFullName());
            } else if ("#".equals(lhs.getSteelWorkLetter())) {
                return 1;
            } else if ("#".equals(another.getSteelWorkLetter())) {
                return -1;
            }
            return lhs.getFullName().compareToIgnoreCase(another.getFullName());
        }
    };

    /**
     * This screen handles no state codes.
     */
    @Override
    protected void onStateChanged(int stateCode) {

    }
}
