/*
 * Lets the user pick suppliers from the phone's address book. readPhoneContacts builds a map of
 * contacts keyed by normalized mobile number. collectMobilesAndLoad and loadPage then send those
 * mobiles to the server in pages of PAGE_SIZE, with ContactSupplierListCallback receiving each
 * answer. refreshSortedContacts turns contactsByMobile into the pinyin-sorted contacts list,
 * section index and blade letters, and the search box filters that list and rebuilds the index for
 * the matches. initViews must run before any loading, because the dialog, adapter and blade view
 * it creates are used by every later step.
 */
package com.melbeza.steel.hrd.supplier;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.LoadingDialogHelper;
import com.melbeza.steel.hrd.supplier.model.ContactSupplierInfo;
import com.melbeza.steel.hrd.supplier.model.Phones;
import com.melbeza.steel.im.contact.PhoneContactsActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.widget.BladeView;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.PinyinIndexer;
import com.melbeza.steel.libutils.utils.PinyinUtils;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.view.SearchBar;
import com.melbeza.steel.view.ListExceptionView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 从手机通讯录中选择供应商
 */
public class AddPhoneContactSupplierActivity extends BaseActivity {
	/**
	 * Number of mobiles sent per server request; loadPage slices mobiles into windows of this
	 * size.
	 */
	private static final int PAGE_SIZE = 20;
	
	/**
	 * Positions produced by the last buildSectionIndex call, for the list currently shown (full or
	 * filtered).
	 */
	SparseIntArray sectionIndex;
	SupplierContactsAdapter contactAdapter;

	RecyclerView recyclerView;
	View descriptionView;
	View frameLayout;
	InputMethodManager inputMethodManager;
	/**
	 * Contacts keyed by mobile; refreshSortedContacts reads its values to rebuild the shown list.
	 */
	Map<String, ContactSupplierInfo> contactsByMobile;
	LoadingDialogHelper loadingDialog;
	Handler handler = new Handler();
	Runnable refreshRunnable = new HideLetterRunnable(this);
	TextView selectText;
	/**
	 * One-based page counter; page n covers mobiles[(n-1)*PAGE_SIZE, n*PAGE_SIZE).
	 */
	int page = 1;
	/**
	 * Last request sent by requestContactSuppliers, kept so onDestroy can cancel it.
	 */
	Call<BaseModelIM<List<ContactSupplierInfo>>> contactCall;

	private FrameLayout exceptionContainer;
	private ListExceptionView exceptionView;
	private BladeView bladeView;
	private List<ContactSupplierInfo> contacts = new ArrayList<>();
	/**
	 * Mobiles in the order they are paged to the server; collectMobilesAndLoad appends to it.
	 */
	private List<String> mobiles = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_phone_contact_supplier);
		initViews();
		// Runs after initViews, so anything the permission callback triggers finds the views and
		// loading dialog ready.
		requestContactPermission();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (contactCall != null) contactCall.cancel();
	}

	private void requestContactPermission() {
		String[] permission = { Manifest.permission.READ_CONTACTS };
		PermissionHelper.getInstance().requestPermissions(this, permission, new AddPhoneContactPermissionCallback(this));
	}

	void loadContacts() {
		String loadingText = getString(R.string.loadding);
		// The dialog shows before the background read starts, and AddPhoneContactCancelListener
		// handles the user dismissing it.
		loadingDialog.showWithListener(this, loadingText, new AddPhoneContactCancelListener(this));
		TaskExecutor.getInstance().executeWithType(new LoadContactsRunnable(this), ThreadTypes.PoolType.LOW_IO);
	}

	/**
	 * Later rows with the same normalized number overwrite earlier ones, so each mobile appears
	 * once. A failing query returns whatever was collected so far and asks for the contacts
	 * permission again.
	 */
	public Map<String, ContactSupplierInfo> readPhoneContacts() {
		Map<String, ContactSupplierInfo> contactsMap = new HashMap<>();
		String phone_platform;
		String display_name;
		Cursor cursor = null;
		try {
			cursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				//获取联系人姓名
				display_name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				//获取联系人号码
				phone_platform = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// Strips all whitespace first, so "+86 138 ..." becomes "+86138..." and the prefix
				// check below matches.
				phone_platform = phone_platform.replaceAll("\\s*", "");
				if (phone_platform.startsWith("+86")){
					phone_platform = phone_platform.substring(3);
				}
				phone_platform = PhoneContactsActivity.normalizePhone(phone_platform);
				// Keeps only numbers that pass StringUtils.isPhoneNumber and differ from the
				// logged-in account's own phone.
				if (StringUtils.isPhoneNumber(phone_platform) && !phone_platform.equals(AccountHelper.getInstance(this).getAccount().getPhone())) {
					ContactSupplierInfo phoneContactscl = new ContactSupplierInfo();
					phoneContactscl.mobile = phone_platform;
					phoneContactscl.phoneName = display_name;
					// Starts as waiteNet; the supplier status from the server is not known yet.
					phoneContactscl.supplierStatus = ContactSupplierInfo.SupplierStatus.waiteNet;
					contactsMap.put(phone_platform, phoneContactscl);
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}catch (Exception e ) {
			e.printStackTrace();
			PermissionHelper.getInstance().requestPermission(this,Manifest.permission.READ_CONTACTS,null);
		}
		return contactsMap;
	}

	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		loadingDialog = new LoadingDialogHelper();
		frameLayout = findViewById(R.id.frameLayout);
		descriptionView = findViewById(R.id.text_description);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter starts on the same list object the activity holds in contacts.
		contactAdapter = new SupplierContactsAdapter(this, this.contacts);
		recyclerView.setAdapter(contactAdapter);
		SearchBar searchBar = (SearchBar) findViewById(R.id.search_bar);
		EditText editText = searchBar.getEditText();
		editText.setHint(R.string.search);
		editText.addTextChangedListener(new ContactSearchWatcher());
		exceptionContainer = (FrameLayout) findViewById(R.id.exception_container);
		exceptionView = (ListExceptionView) findViewById(R.id.exception_view);
		initBladeView();
		recyclerView.setOnTouchListener(new TouchHideKeyboardListener(this));
	}

	private void initBladeView() {
		bladeView = (BladeView) findViewById(R.id.blade_view);
		selectText = (TextView) findViewById(R.id.select_text);
		bladeView.setOnItemClickListener(new LetterSelectListener(this));
	}

	/**
	 * 建索引
	 */
	private PinyinIndexer.IndexResult<ContactSupplierInfo> buildSectionIndex(List<ContactSupplierInfo> data) {
		// Sets sectionIndex and the blade letters as side effects, so the blade always matches the
		// list last indexed.
		PinyinIndexer.IndexResult<ContactSupplierInfo> indexResult = PinyinIndexer.buildIndex(data, new ContactDisplayNameProvider(this));
		sectionIndex = indexResult.getPositions();
		bladeView.setChars(StringUtils.splitChars(indexResult.getIndexChars()));
		return indexResult;
	}

	/**
	 * 搜索
	 */
	private void filterContacts(String filter) {
		List<ContactSupplierInfo> filteredList = new ArrayList<>();
		// An empty query shows the full list again and rebuilds its index, restoring the blade
		// letters.
		if (TextUtils.isEmpty(filter)) {
			filteredList = this.contacts;
		} else {
			// The query is upper-cased before matching against contact name, mobile and company
			// name.
			filter = filter.toUpperCase();
			filteredList.clear();
			String pinyin;
			String number;
			String companyName;
			for (ContactSupplierInfo contactItem : this.contacts) {
				pinyin = contactItem.phoneName;
				number = contactItem.mobile;
				companyName = contactItem.companyName;
				if(PinyinUtils.matchesPinyin(pinyin, filter) || PinyinUtils.matchesPinyin(number, filter) || PinyinUtils.matchesPinyin(companyName, filter)) {
					filteredList.add(contactItem);
				}
			}
		}
		// No matches shows the empty state and hides the blade; otherwise the matches are
		// re-indexed and sorted before display.
		if (filteredList.size() == 0) {
			showEmptyState(0, R.string.user_not_exist);
		} else {
			showResults();
			PinyinIndexer.IndexResult<ContactSupplierInfo> indexResult = buildSectionIndex(filteredList);
			List<ContactSupplierInfo> sortedItems = indexResult.getItems();
			contactAdapter.updateData(sortedItems, filter, indexResult);
		}
	}

	final void loadPage() {
		// Example with 45 mobiles: page 2 gives endIndex 40 and sends 20..39; page 3 gives 60,
		// which drops to 40, and sends the tail 40..44; page 4 gives 80, which drops to 60, and
		// returns with nothing sent.
		int endIndex = (page * PAGE_SIZE);
		List<String> subList = new ArrayList<>();
		int allMobileSize = mobiles.size();
		// Past the last full window, only a partial tail is left, or nothing at all.
		if (allMobileSize < endIndex) {
			endIndex -= PAGE_SIZE;
			if (allMobileSize > endIndex) {
				for (int i = endIndex; i < mobiles.size(); i++) {
					subList.add(mobiles.get(i));
				}
			} else {
				return;
			}
		} else {
			for (int i = endIndex - PAGE_SIZE; i < endIndex; i++) {
				subList.add(mobiles.get(i));
			}
		}
		// No request is sent if resetTouchState() returns true or the activity is finishing.
		if (resetTouchState() || isFinishing()) return;
		requestContactSuppliers(subList);
	}

	/**
	 * Copies each contact's mobile in list order and starts paging; with no contacts no request is
	 * made.
	 */
	final void collectMobilesAndLoad() {
		for (ContactSupplierInfo model : contacts) {
			mobiles.add(model.mobile);
		}

		if (mobiles.size() == 0) {
			return;
		}

		loadPage();
	}

	private void requestContactSuppliers(List<String> mobiles) {
		Phones phones = new Phones();
		phones.mobiles = mobiles;
		ImNetService buyerService = ServiceFactory.create(ImNetService.class);
		contactCall = buyerService.getContactSupplierList(ApiEndpoints.ADDRESS_BOOK_SUPPLIER_INFO_URL, AccountHelper.getInstance(this).getLoginKey(), phones);
		contactCall.enqueue(new ContactSupplierListCallback(this));
	}

	final void refreshSortedContacts() {
		// Re-sorts from the map values, so contacts is replaced with the sorted list and the
		// adapter is reset with an empty filter.
		Collection<ContactSupplierInfo> values = this.contactsByMobile.values();
		ArrayList<ContactSupplierInfo> models = new ArrayList<>(values);
		PinyinIndexer.IndexResult<ContactSupplierInfo> indexResult = buildSectionIndex(models);
		List<ContactSupplierInfo> sortedItems = indexResult.getItems();
		contacts = sortedItems;
		contactAdapter.updateData(contacts, "", indexResult);
	}

	/**
	 * The first argument is the description resource and the second the message; callers pass 0
	 * for no description.
	 */
	final void showEmptyState(int descrdptionResId, int msgResId) {
		exceptionContainer.setVisibility(View.VISIBLE);
		exceptionView.showEmptyResources(R.drawable.empty_search_result_icon, msgResId, descrdptionResId, 0);
		bladeView.setVisibility(View.GONE);
	}

	private void showResults() {
		exceptionContainer.setVisibility(View.GONE);
		bladeView.setVisibility(View.VISIBLE);
	}

	private class ContactSearchWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Filters on every keystroke, with the full current text.
			filterContacts(String.valueOf(s));
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
