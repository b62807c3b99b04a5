/*
 * Lets the user choose steel works from a letter-indexed list, in one of three setting types read
 * from the setting_type extra. In the history type, the passed works become search candidates with
 * pinyin names and index letters. The main list then comes from a per-user JSON history in
 * preferences, a full list is requested from the server, and chosen works appear as removable
 * chips. The source type just lists the passed works, and any other type shows only the no-match
 * layout. Typing filters the candidates into searchResults, and saveHistory writes the history
 * back under the same key.
 */
package com.melbeza.steel.hrd.ordermanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.melbeza.steel.R;
import com.melbeza.steel.adapter.SteelWorkListAdapter;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.MaxLengthFilter;
import com.melbeza.steel.libutils.utils.PinyinUtils;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class SelectSteelworksActivity extends BaseActivity {
    public static final int SETTING_TYPE_ONE = 1;
    public static final int SETTING_TYPE_HISTORY = 2;
    public static final int SETTING_TYPE_SOURCE = 3;
    public static final String SETTING_TYPE_EXTRA = "setting_type";
    public static final String STEEL_WORKS_EXTRA = "steel_works";
    public static final String SELECTED_STEEL_WORKS_EXTRA = "selected_steel_works";
    public static final int MAX_SELECTED_COUNT = 6;
    SteelWorkListAdapter adapter;
    private ViewGroup headerView;
    private View noMatchLayout;
    private TextView noMatchTextView;
    private TextView titleTipView;
    private TextView subtitleTipView;
    List<SteelWorkInfo> selectedSteelWorks;
    TextView selectTextView;
    /**
     * From the viewType extra, default 0; in the history type the value 1 empties the passed list
     * and forces the stored history to load.
     */
    private int viewType;
    Dialog loadingDialog;
    View blankPage;
    EditText searchEditText;
    private View searchLayout;
    View deleteIcon;
    private TextView noMatchTitle;
    private FlexboxLayout selectedFactoryLayout;
    private String userId;
    ListView listView;
    private BladeView bladeView;
    Titlebar titleBar10;

    /**
     * Main list: the stored history in the history type, the passed works in the source type, and
     * empty in any other type.
     */
    List<SteelWorkInfo> allSteelWorks = new ArrayList<>();
    /**
     * Search pool, filled only in the history type and sorted with nameComparator.
     */
    List<SteelWorkInfo> candidateSteelWorks = new ArrayList<>();
    private int settingType = SETTING_TYPE_SOURCE;
    /**
     * Set in onCreate to the user id followed by steel_works, for example 1001steel_works for user
     * 1001; readIntentExtras reads the history under this key and saveHistory writes it.
     */
    private String historyKey = "";

    /**
     * searchResults and displayList are both handed to SteelWorkListAdapter in initViews and
     * afterwards only cleared and refilled, so the adapter keeps seeing them.
     */
    List<SteelWorkInfo> searchResults = new ArrayList<>();
    List<SteelWorkInfo> displayList = new ArrayList<>();
    Handler handler = new Handler();
    Runnable hideRunnable = new HideLoadingRunnable(this);
    Comparator<SteelWorkInfo> nameComparator = new SteelWorkComparator(this);


    private void readIntentExtras() {
        Intent intent = getIntent();
        this.settingType = intent.getIntExtra(SETTING_TYPE_EXTRA, SETTING_TYPE_SOURCE);
        this.selectedSteelWorks = intent.getParcelableArrayListExtra(SELECTED_STEEL_WORKS_EXTRA);
        // Kept as a raw list because it is changed in place: entries gain pinyin names and
        // letters, and one fixed-name entry may be moved to the end or appended.
        List steelWorks = intent.getParcelableArrayListExtra(STEEL_WORKS_EXTRA);
        this.viewType = intent.getIntExtra("viewType", 0);
        if (steelWorks != null) {
            // viewType 1 combined with the history type discards every passed work, which leaves
            // just the fixed-name entry appended below.
            if (viewType == SETTING_TYPE_ONE && SETTING_TYPE_HISTORY == this.settingType) {
                steelWorks.clear();
            }
            int otherIndex = -1;
            for (int index = 0; index < steelWorks.size(); index++) {
                SteelWorkInfo steelWorkInfo = (SteelWorkInfo) steelWorks.get(index);
                // In the history type, an entry carrying either of two fixed names is filed under
                // # and its index is remembered; if several entries match, the last index wins.
                if (("\u5176\u5b83".equals(steelWorkInfo.getName()) || "\u5176\u4ed6".equals(steelWorkInfo.getName())) && SETTING_TYPE_HISTORY == this.settingType) {
                    steelWorkInfo.setSteelWorkLetter("#");
                    String pinyin = PinyinUtils.toPinyinWithSeparator(steelWorkInfo.getName(), " ");
                    steelWorkInfo.setFullName(pinyin);
                    otherIndex = index;
                } else {
                    // fullName holds the name's pinyin with space-separated syllables;
                    // filterSteelWorks matches the query against it as well as against the name.
                    String pinyin = PinyinUtils.toPinyinWithSeparator(steelWorkInfo.getName(), " ");
                    steelWorkInfo.setFullName(pinyin);
                    // An empty pinyin leaves the entry's index letter unset.
                    if (!TextUtils.isEmpty(pinyin)) {
                        // The index letter is the first character of the pinyin; a character
                        // matched by containsSpecialChar, such as a leading parenthesis, is filed
                        // under # instead.
                        String letter = pinyin.substring(0, 1);
                        if (containsSpecialChar(letter)) {
                            steelWorkInfo.setSteelWorkLetter("#");
                        } else {
                            steelWorkInfo.setSteelWorkLetter(letter);
                        }
                    }
                }
            }
            if (otherIndex != -1) {
                // remove returns the entry and add appends it, so the remembered entry moves to
                // the end; for example [A, X, B] with X at index 1 becomes [A, B, X].
                steelWorks.add(steelWorks.remove(otherIndex));
            } else if (SETTING_TYPE_HISTORY == this.settingType) {
                SteelWorkInfo fallbackWork = new SteelWorkInfo();
                fallbackWork.setName("\u5176\u5b83");
                fallbackWork.setSteelWorkLetter("#");
                String pinyin = PinyinUtils.toPinyinWithSeparator(fallbackWork.getName(), " ");
                fallbackWork.setFullName(pinyin);
                steelWorks.add(fallbackWork);
            }
        }
        if (SETTING_TYPE_HISTORY == this.settingType) {
            if (steelWorks != null) {
                this.candidateSteelWorks.addAll(steelWorks);
                // Because this copy is sorted, the end position set above holds in the candidates
                // only as far as nameComparator keeps it there.
                Collections.sort(this.candidateSteelWorks, this.nameComparator);
            }
            // The history loads when candidates exist and the first one does not carry a
            // particular fixed name, or whenever viewType is 1.
            if (!(this.candidateSteelWorks == null || this.candidateSteelWorks.size() <= 0 || "\u4e0d\u9650".equals(this.candidateSteelWorks.get(0).getName())) || this.viewType == 1) {
                String historyJson = PreferenceStore.getInstance(getApplication()).getString(this.historyKey, "");
                if (!TextUtils.isEmpty(historyJson)) {
                    this.allSteelWorks = (List) new com.google.gson.Gson().fromJson(historyJson, new SteelWorkListTypeToken(this).getType());
                    if (this.allSteelWorks != null) {
                        for (int i = 0; i < this.allSteelWorks.size(); i++) {
                            SteelWorkInfo savedWork = this.allSteelWorks.get(i);
                            // Stored entries may carry a selected flag from an earlier save, so
                            // every flag is cleared before the current selection is applied below.
                            savedWork.setSelected(false);
                        }
                    }
                }
            }
        } else if (this.settingType == SETTING_TYPE_SOURCE && steelWorks != null) {
            this.allSteelWorks.addAll(steelWorks);
        }
        // Selection is matched by name, so every entry sharing a selected name in either list gets
        // marked; this loop relies on the selected_steel_works extra being passed.
        for (int i = 0; i < this.selectedSteelWorks.size(); i++) {
            SteelWorkInfo selectedWork = this.selectedSteelWorks.get(i);
            if (this.allSteelWorks != null) {
                for (int j = 0; j < this.allSteelWorks.size(); j++) {
                    SteelWorkInfo work = this.allSteelWorks.get(j);
                    if (work.getName().equals(selectedWork.getName())) {
                        work.setSelected(true);
                    }
                }
            }
            if (this.candidateSteelWorks != null) {
                for (int j = 0; j < this.candidateSteelWorks.size(); j++) {
                    SteelWorkInfo candidate = this.candidateSteelWorks.get(j);
                    if (candidate.getName().equals(selectedWork.getName())) {
                        candidate.setSelected(true);
                    }
                }
            }
        }
    }

    private void initViews() {
        this.headerView = (ViewGroup) View.inflate(this, R.layout.select_steelwork_activity_header, null);
        this.selectedFactoryLayout = (FlexboxLayout) findViewById(R.id.selected_factory);
        this.blankPage = findViewById(R.id.blank_page);
        this.searchEditText = (EditText) findViewById(R.id.search_et);
        this.searchLayout = findViewById(R.id.search_ll);
        this.titleTipView = (TextView) findViewById(R.id.tip_title);
        this.subtitleTipView = (TextView) findViewById(R.id.tip_subtitle);
        // The header's first child is the label whose text is set per setting type below.
        TextView textView = (TextView) this.headerView.getChildAt(0);
        this.noMatchTitle = (TextView) findViewById(R.id.no_match_title);
        this.noMatchLayout = findViewById(R.id.no_match_ll);
        this.noMatchTextView = (TextView) findViewById(R.id.no_match_tv);
        this.noMatchTextView.setOnClickListener(new AddSteelWorkClickListener(this));
        this.titleBar10 = (Titlebar) findViewById(R.id.title_bar);
        this.titleBar10.setTitle("\u94a2\u5382");
        this.selectTextView = (TextView) findViewById(R.id.select_text);
        this.listView = (ListView) findViewById(R.id.list_view);
        this.bladeView = (BladeView) findViewById(R.id.blade_view);
        this.searchEditText.setFilters(new InputFilter[]{new MaxLengthFilter(this, 15)});
        this.searchEditText.setOnEditorActionListener(new SteelWorkSearchActionListener(this));
        this.searchEditText.setFilters(new InputFilter[]{new NameLengthLimitCallback(this, 15), new ChineseEnglishInputFilter(this)});
        this.searchEditText.addTextChangedListener(new SteelWorkSearchTextWatcher(this));
        this.deleteIcon = findViewById(R.id.delete_icon);
        this.deleteIcon.setOnClickListener(new ClearSteelWorkSearchListener(this));
        this.listView.setOnTouchListener(new HideKeyboardOnTouchListener(this));
        this.bladeView.setOnItemClickListener(new LetterSelectListener(this));
        // The header is added only when there is a main list to label; filterSteelWorks removes it
        // and adds it again around searches.
        if (this.allSteelWorks.size() != 0) {
            this.listView.addHeaderView(this.headerView);
        }
        this.listView.setOnItemClickListener(new SteelworkItemClickListener(this));

        if (this.settingType == SETTING_TYPE_HISTORY) {
            textView.setText("\u5386\u53f2\u8f93\u5165\u94a2\u5382");
            // The loading dialog and the blank page are shown before loadAllSteelWorks starts its
            // request.
            this.loadingDialog = DialogUtils.createLoadingDialog(this, "\u6b63\u5728\u52a0\u8f7d\u6570\u636e...");
            this.loadingDialog.show();
            this.blankPage.setVisibility(View.VISIBLE);
            loadAllSteelWorks();
            this.searchLayout.setVisibility(View.VISIBLE);
            this.titleBar10.setTitleRightText("\u5b8c\u6210");
            this.titleBar10.setRightTextColor(R.color.common_blue);
            this.titleBar10.setRightTextVisibility(0);
            this.titleBar10.setRightClickListener(new SteelworksConfirmListener(this));
            // Each preselected work gets a chip, so the chip row starts out matching the incoming
            // selection.
            if (this.selectedSteelWorks != null) {
                for (int i = 0; i < this.selectedSteelWorks.size(); i++) {
                    addSelectedView(this.selectedSteelWorks.get(i));
                }
            }
        } else if (this.settingType == SETTING_TYPE_SOURCE) {
            textView.setText("\u8bf7\u9009\u62e9\u8d27\u6e90\u94a2\u5382");
            this.bladeView.setVisibility(View.GONE);
        } else {
            this.bladeView.setVisibility(View.GONE);
            this.listView.setVisibility(View.GONE);
            this.noMatchTextView.setText("\u5176\u5b83");
            this.noMatchLayout.setVisibility(View.VISIBLE);
        }
        // displayList starts as a copy of the main list, not the same object, so later clearing it
        // leaves allSteelWorks intact.
        this.displayList.addAll(this.allSteelWorks);
        this.adapter = new SteelWorkListAdapter(this, this.displayList, this.searchResults);
        this.listView.setAdapter(this.adapter);
    }

    private void loadAllSteelWorks() {
        ServiceFactory.create(ImNetService.class).getAllSteelWorks("https://product.steelmarket.example/seller/allManufactor").enqueue(new SteelWorksLoadCallback(this));
    }

    /**
     * True when the text contains any ASCII or full-width punctuation from the character class;
     * readIntentExtras passes a single pinyin letter, so a leading parenthesis gives true and b
     * gives false. The pattern is compiled again on every call.
     */
    private boolean containsSpecialChar(String text) {
        return Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]").matcher(text).find();
    }

    final void filterSteelWorks(String query) {
        // An empty query restores the unfiltered state: the main list is shown again and
        // searchResults is reset to all candidates.
        if (TextUtils.isEmpty(query)) {
            if (this.allSteelWorks.size() != 0) {
                this.listView.addHeaderView(this.headerView);
            }
            this.displayList.clear();
            this.searchResults.clear();
            this.displayList.addAll(this.allSteelWorks);
            this.searchResults.addAll(this.candidateSteelWorks);
            this.noMatchLayout.setVisibility(View.GONE);
        } else {
            // While searching, the header is removed and displayList is emptied, so only the
            // matches in searchResults remain to be shown.
            this.listView.removeHeaderView(this.headerView);
            this.searchResults.clear();
            this.displayList.clear();
            for (SteelWorkInfo steelWorkInfo : this.candidateSteelWorks) {
                // Case-insensitive substring match on either the name or the pinyin fullName; for
                // example the query BAO matches an entry whose fullName is bao gang.
                if (steelWorkInfo.getName().toLowerCase().contains(query.toLowerCase()) || steelWorkInfo.getFullName().toLowerCase().contains(query.toLowerCase())) {
                    this.searchResults.add(steelWorkInfo);
                }
            }
            // With no match, the tips and the index bar are hidden and the no-match layout is
            // shown; its text view is wired to AddSteelWorkClickListener.
            if (this.searchResults.size() == 0) {
                this.titleTipView.setVisibility(View.GONE);
                this.subtitleTipView.setVisibility(View.GONE);
                this.bladeView.setVisibility(View.GONE);
                this.noMatchLayout.setVisibility(View.VISIBLE);
                this.noMatchTitle.setText("\u6682\u65e0\u5339\u914d\u7684\u94a2\u5382, \u70b9\u51fb\u786e\u8ba4\u8fdb\u884c\u6dfb\u52a0");
            } else {
                this.titleTipView.setVisibility(View.VISIBLE);
                this.subtitleTipView.setVisibility(View.VISIBLE);
                this.noMatchLayout.setVisibility(View.GONE);
            }
        }
        // The adapter holds both displayList and searchResults, so one notify covers every branch
        // above.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.select_steelwork_activity_layout);
        // historyKey must be set before readIntentExtras, which reads the stored history under it.
        this.userId = AccountHelper.getInstance(getApplication()).getUserId();
        this.historyKey = this.userId + STEEL_WORKS_EXTRA;
        readIntentExtras();
        initViews();
    }

    void saveHistory(List<SteelWorkInfo> list) {
        // Only the history type saves anything; other types and a null list are ignored.
        if (this.settingType == SETTING_TYPE_HISTORY && list != null) {
            // Reverses the caller's list in place, so its last entry becomes the first entry of
            // the saved history.
            Collections.reverse(list);
            // LinkedHashSet keeps first-seen order and drops later duplicates as judged by
            // SteelWorkInfo's equals and hashCode; for example new [A, B] with history [B, C]
            // gives B, A, C when the two B entries are equal.
            Set linkedHashSet = new LinkedHashSet();
            linkedHashSet.addAll(list);
            linkedHashSet.addAll(this.allSteelWorks);
            // Stored as JSON under historyKey, the same key that readIntentExtras parses.
            String a = new com.google.gson.Gson().toJson(Arrays.asList(linkedHashSet.toArray()));
            PreferenceStore.getInstance(getApplication()).putString(this.historyKey, a);
        }
    }

    final void removeSelected(SteelWorkInfo steelWorkInfo) {
        // Removal uses equals, so the passed object must match an entry of selectedSteelWorks to
        // be removed.
        this.selectedSteelWorks.remove(steelWorkInfo);
        this.adapter.notifyDataSetChanged();
        // Chips are tagged with the work's name in addSelectedView, so the first chip with a
        // matching tag is the one removed.
        for (int i = 0; i < this.selectedFactoryLayout.getChildCount(); i++) {
            View childAt = this.selectedFactoryLayout.getChildAt(i);
            if (childAt.getTag() != null && steelWorkInfo.getName().equals(childAt.getTag())) {
                this.selectedFactoryLayout.removeView(childAt);
                break;
            }
        }
        // When nothing is left selected, the title bar action receives 8, the View.GONE value, and
        // the chip row is hidden.
        if (this.selectedSteelWorks.size() == 0) {
            this.titleBar10.setRightTextVisibility(8);
            this.selectedFactoryLayout.setVisibility(View.GONE);
        }
    }

    void addSelectedView(SteelWorkInfo steelWorkInfo) {
        this.selectedFactoryLayout.setVisibility(View.VISIBLE);
        // The chip is inflated with the chip row as parent but not attached, so its layout params
        // suit FlexboxLayout before addView adds it.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.demand_order_steel_factory_v2_selected_factory, this.selectedFactoryLayout, false);
        // The name tag is how removeSelected finds this chip again; two works with the same name
        // would share a tag.
        textView.setTag(steelWorkInfo.getName());
        textView.setText(steelWorkInfo.getName());
        this.selectedFactoryLayout.addView(textView);
        textView.setOnClickListener(new DeselectSteelWorkClickListener(this, steelWorkInfo));
    }

    /**
     * Left empty, so this screen does nothing at this status bar hook.
     */
    @Override
    protected void applyStatusBarStyle(int i) {
    }
}
